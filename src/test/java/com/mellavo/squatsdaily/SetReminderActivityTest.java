/*
 * Robolectric tests of the reminder screen against shadowed alarm and notification services. They
 * check that a saved time becomes a daily RTC_WAKEUP alarm within the coming 24 hours and that the
 * screen shows it again when reopened. They also check that firing the alarm posts a notification
 * that opens MainActivity, and that turning the reminder off cancels the alarm but keeps the time.
 */
package com.mellavo.squatsdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.mellavo.squatsdaily.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SetReminderActivityTest {
	private SetReminderActivity screen;
	private TimePicker picker;
	private ToggleButton toggle;

	/**
	 * Builds a fresh screen each time, so it has to load what was saved earlier in the test.
	 */
	private void open() {
		screen = Robolectric.buildActivity(SetReminderActivity.class).setup().get();
		picker = screen.findViewById(R.id.timePicker);
		toggle = screen.findViewById(R.id.toggleButton);
	}

	private void save(int hour, int minute, boolean on) {
		open();
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		toggle.setChecked(on);
		screen.findViewById(R.id.buttonSave).performClick();
		// The assertion sits inside save, so every caller also checks that Save closes the screen.
		assertTrue(screen.isFinishing());
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
	}

	/** Checks a daily alarm at hour:minute within the coming day. */
	private void assertDailyAlarmAt(int hour, int minute) {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// The next trigger must fall after now and no more than one day ahead, so a time already
		// past today has to be scheduled for tomorrow.
		long now = System.currentTimeMillis();
		assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Compares minutes past midnight in the local zone; for example, 19:30 gives 19 * 60 + 30
		// = 1170.
		assertEquals(hour * 60 + minute, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
	}

	@Test
	public void reminderIsSetShownAgainFiresAndIsTurnedOff() {
		open();
		screen.findViewById(R.id.buttonCancel).performClick();
		assertTrue(screen.isFinishing());
		// Cancel before any save stores nothing, so the time is still null.
		assertNull(SavingData.getReminderTime());

		save(19, 30, true);
		assertDailyAlarmAt(19, 30);
		// The time is stored in a 12-hour form with AM/PM, and 19:30 becomes "07:30 PM".
		assertEquals("07:30 PM", SavingData.getReminderTime());
		open();
		assertEquals(19, (int) picker.getCurrentHour());
		assertEquals(30, (int) picker.getCurrentMinute());
		assertTrue(toggle.isChecked());

		// Firing the alarm queues the broadcast, and idle runs MyReceiver.onReceive on the main
		// looper.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		shadowOf(screen.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The notification title is the app_name string.
		assertEquals("Squats", shadowOf(notification).getContentTitle());
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		save(19, 30, false);
		// Saving with the toggle off cancels the alarm, while the time stays as it was.
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		assertEquals("07:30 PM", SavingData.getReminderTime());
		assertFalse(SavingData.getReminderState());
	}

	@Test
	public void timeAlreadyPastTodayFiresTomorrow() {
		// For example, at 10:15 this saves 9:15, which has passed today, so the trigger must be
		// tomorrow at 9:15. Just after midnight, at 00:30, it saves 23:30, which is still later
		// today.
		Calendar hourAgo = Calendar.getInstance();
		hourAgo.add(Calendar.HOUR_OF_DAY, -1);
		save(hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE), true);
		assertDailyAlarmAt(hourAgo.get(Calendar.HOUR_OF_DAY), hourAgo.get(Calendar.MINUTE));
	}
}
