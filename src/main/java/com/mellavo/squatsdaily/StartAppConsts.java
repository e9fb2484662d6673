/*
 * Holds the developer and app identifiers that the workout screens pass to StartAppSDK.init.
 */
package com.mellavo.squatsdaily;

public class StartAppConsts {
    public static final String DEVELOPER_ID = "YOUR_STARTAPP_DEVELOPER_ID";
    public static final String APP_ID = "YOUR_STARTAPP_APP_ID";
}
