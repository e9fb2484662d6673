/*
 * Runs once per process, ahead of every activity and receiver, to set up the shared preferences
 * store.
 */
package com.mellavo.squatsdaily;

import android.app.Application;

import com.mellavo.squatsdaily.data.SavingData;

/**
 * Hands SavingData the application context before any screen or MyReceiver runs.
 */
public class SquatsDailyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// SavingData.prefs stays null until this line runs, so any SavingData getter or setter
		// called before it would throw NullPointerException.
		SavingData.init(this);
	}
}
