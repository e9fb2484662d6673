/*
 * Handles the reminder alarm's broadcast by posting one notification. Its content intent reopens
 * MainActivity, and tapping the notification dismisses it.
 */
package com.mellavo.squatsdaily.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellavo.squatsdaily.MainActivity;
import com.mellavo.squatsdaily.R;

/**
 * Target of the daily reminder alarm: posts a notification that opens the menu when tapped.
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * The ID is fixed, so a reminder that fires while an earlier one is still shown replaces it
	 * instead of adding a second one.
	 */
	private static final int NOTIFICATION_ID = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Request code 0 with a fixed target means that every firing reuses the same pending
		// intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, MainActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder_text))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posts at once, on the thread that delivered the broadcast; nothing here checks whether
		// notifications are allowed.
		manager.notify(NOTIFICATION_ID, notification);
	}
}
