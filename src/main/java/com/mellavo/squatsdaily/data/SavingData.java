/*
 * Static access to one private preferences file that holds the rest length in seconds and the
 * reminder time with its on/off state. init must run first. Reads fall back to a default: 30
 * seconds, no time, off.
 */
package com.mellavo.squatsdaily.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rest time and the daily reminder, kept in SharedPreferences so that they survive a restart.
 */
public class SavingData {
	private static final String PREFS_NAME = "squats_daily";
	private static final String KEY_REST_TIME = "rest_time";
	private static final String KEY_REMINDER_TIME = "reminder_time";
	private static final String KEY_REMINDER_STATE = "reminder_state";
	/** Seconds of rest until one is saved. */
	private static final int DEFAULT_REST_TIME = 30;
	/**
	 * Null until init; shared by every screen in the process.
	 */
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	public static int getRestTime() {
		return prefs.getInt(KEY_REST_TIME, DEFAULT_REST_TIME);
	}
	public static void setRestTime(int seconds) {
		// apply updates the in-memory values at once and writes to disk in the background, so an
		// immediate getRestTime already sees the new value.
		prefs.edit().putInt(KEY_REST_TIME, seconds).apply();
	}
	/** The saved time in SetReminderActivity.TIME_FORMAT, or null before one is saved. */
	public static String getReminderTime() {
		return prefs.getString(KEY_REMINDER_TIME, null);
	}
	public static boolean getReminderState() {
		// The reminder reads as off until setReminder first runs.
		return prefs.getBoolean(KEY_REMINDER_STATE, false);
	}
	public static void setReminder(String time, boolean on) {
		// Time and state go into one edit, so they are committed together. Turning the reminder
		// off still keeps the time for the next visit.
		prefs.edit().putString(KEY_REMINDER_TIME, time).putBoolean(KEY_REMINDER_STATE, on).apply();
	}
}
