/*
 * Lets the user pick a daily reminder time and turn it on or off. onCreate restores the picker and
 * toggle from the time string and state kept by SavingData. saveSettings then either schedules a
 * repeating daily alarm that broadcasts to MyReceiver or cancels it. In both cases it stores the
 * picked time in TIME_FORMAT with the new state before closing.
 */
package com.mellavo.squatsdaily;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.mellavo.squatsdaily.data.MyReceiver;
import com.mellavo.squatsdaily.data.SavingData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SetReminderActivity extends Activity {
	TimePicker timePicker;
	ToggleButton toggleButton;
	private PendingIntent pendingIntent;
	private AlarmManager alarmManager; 
    /**
     * Used both to write and to parse the saved time, so both stay in the same 12-hour form, such
     * as 07:30 PM.
     */
    public static final String TIME_FORMAT = "hh:mm a";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reminder);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		toggleButton = (ToggleButton) findViewById(R.id.toggleButton);
		
		// On a 24-hour device the picker is switched to 24-hour mode and set to the current hour;
		// a saved time below then overrides it.
		if(DateFormat.is24HourFormat(this)) {
			timePicker.setIs24HourView(true);            
            timePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        }
                
		String time = SavingData.getReminderTime();
		boolean toggleButtonState = SavingData.getReminderState();
		if (time != null)
		{
			 SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);  
			Date date = null;
			try {
				date = sdf.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			
			// HOUR_OF_DAY turns the 12-hour text into 0–23: 07:30 PM gives 19 and 30.
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			
			toggleButton.setChecked(toggleButtonState);
			timePicker.setCurrentHour(hour);
	        timePicker.setCurrentMinute(minute);
		}
		else
		{
			toggleButton.setChecked(toggleButtonState);
		}
	}
	private void setReminder() {        
        // getInstance starts at now and only hour and minute are replaced, so the seconds of the
        // current time carry into the alarm.
        Calendar calendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
	    
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);  
        String time = sdf.format(calendar.getTime());
        SavingData.setReminder(time, true);
 
        long intendedTime = calendar.getTimeInMillis();
        long currentTime = currentCalendar.getTimeInMillis();
       
        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        // Both methods use request code 0 and the same intent. This makes the PendingIntents
        // match, which lets cancelReminder cancel the alarm set here.
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
         
        // A time that has already passed today moves to tomorrow: at 20:00, picking 07:30
        // schedules the first alarm for 07:30 the next day.
        if (intendedTime < currentTime) { 
            calendar.add(Calendar.DATE, 1);
            intendedTime = calendar.getTimeInMillis();
        }
         
        // RTC_WAKEUP uses wall-clock time and wakes the device; the alarm then repeats every day
        // from intendedTime.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, pendingIntent);
    }
	
	private void cancelReminder() {	        
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.US);       	
        String time = sdf.format(calendar.getTime());
        // The picked time is saved even when turning the reminder off, so the picker shows it next
        // time.
        SavingData.setReminder(time, false);
 
        Intent intent = new Intent(getBaseContext(), MyReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0,
        intent, 0);        
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager!= null) {
			alarmManager.cancel(pendingIntent);
        }
	
}
	public void saveSettings(View view){			
			boolean on = toggleButton.isChecked();						
		    if (on) {		    	
		    	setReminder();	
		    	finish();
		    } else{	    	
		    	cancelReminder();
		    	finish();
		    }
		}
	public void cancelSettings(View view){
		finish();
	}
}
