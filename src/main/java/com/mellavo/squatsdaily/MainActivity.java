/*
 * The starting menu: its three handlers each open one screen, and the menu stays beneath it, so
 * Back returns here.
 */
package com.mellavo.squatsdaily;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The menu the app starts on: the workout, the rest time and the reminder.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
	/**
	 * Each handler has the public void (View) form that a layout's android:onClick attribute can
	 * call.
	 */
	public void startExercise(View view)
	{
		startActivity(new Intent(this, ExerciseStartActivity.class));
	}
	public void changeRestTime(View view)
	{
		startActivity(new Intent(this, ChangeRestTimeActivity.class));
	}
	public void setReminder(View view)
	{
		startActivity(new Intent(this, SetReminderActivity.class));
	}
}
