// Stand-in for the StartApp ad SDK, which is not served: it keeps the app's calls compiling and
// running, and contacts no ad server.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId) {
	}
}
