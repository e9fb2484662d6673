/*
 * A Robolectric test of the finish screen. Each visit adds a workout and the all-time total grows
 * by 100. Back is ignored, and the menu button returns to MainActivity with CLEAR_TOP.
 */
package com.mellavo.squatsdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishExerciseActivityTest {
	/**
	 * Each call builds and sets up a new instance, so each call counts as one more finished
	 * workout.
	 */
	private FinishExerciseActivity open() {
		return Robolectric.buildActivity(FinishExerciseActivity.class).setup().get();
	}

	@Test
	public void eachVisitAddsAWorkoutAndMenuReturnsToMainActivity() {
		TextView total = open().findViewById(R.id.textViewPushUp);
		// One visit counts as ten sets of ten squats, that is 100.
		assertEquals("All Time Total: 100", total.getText().toString());
		FinishExerciseActivity finish = open();
		assertEquals("All Time Total: 200", ((TextView) finish.findViewById(R.id.textViewPushUp)).getText().toString());
		assertEquals("Congratulations you are done with today's workout.",
				((TextView) finish.findViewById(R.id.textViewFinishMessage)).getText().toString());

		finish.onBackPressed();
		// onBackPressed leaves the screen open; only the menu button leaves it.
		assertFalse(finish.isFinishing());
		finish.findViewById(R.id.buttonMenu).performClick();
		Intent menu = shadowOf(finish).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		// CLEAR_TOP alone: the menu's existing instance is brought forward and the screens above
		// it in the task are closed.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
	}
}
