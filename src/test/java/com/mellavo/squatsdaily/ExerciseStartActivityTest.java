/*
 * Robolectric tests of the workout screen. They step through ten sets with rests in between,
 * driving the countdown by advancing the paused main looper's clock. They also check that a rest
 * length of zero skips the rest, and that Back asks for confirmation before closing.
 */
package com.mellavo.squatsdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellavo.squatsdaily.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStartActivityTest {
	private final ExerciseStartActivity workout = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();

	private String text(int id) {
		return ((TextView) workout.findViewById(id)).getText().toString();
	}

	private boolean shown(int id) {
		return workout.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Advances Robolectric's main-looper clock by this many milliseconds and runs every delayed
	 * post that falls due, so countdown ticks happen without real waiting.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void tenExercisesWithRestsInBetweenEndOnFinishScreen() {
		ProgressBar progress = workout.findViewById(R.id.progressBar);
		assertNotNull(((ImageView) workout.findViewById(R.id.imageView)).getDrawable());
		// Nine passes cover exercises 1 to 9 and the rest after each. Every Done adds 10 to the
		// progress bar, so the bar reads 10 to 90 here.
		for (int i = 1; i < 10; i++) {
			assertEquals("Squats", text(R.id.txtExerciseName));
			assertEquals("Perform 10 Squats", text(R.id.txtExerciseDetails));
			workout.findViewById(R.id.btnDone).performClick();
			assertEquals(i * 10, progress.getProgress());
			assertEquals(workout.getString(R.string.rest_time_text), text(R.id.txtExerciseName));
			assertEquals("30", text(R.id.textViewCounter));
			assertTrue(shown(R.id.btnSkip) && !shown(R.id.btnDone));
			// Even rests end with Skip. Odd rests run out: 1500 ms gives one tick, 30 becomes 29,
			// and 29000 ms more makes 30500 ms in all, past the 30-second rest.
			if (i % 2 == 0) {
				workout.findViewById(R.id.btnSkip).performClick();
			} else {
				idle(1500);
				assertEquals("29", text(R.id.textViewCounter));
				idle(29000);
			}
			assertTrue(shown(R.id.btnDone) && !shown(R.id.btnSkip));
		}
		// The tenth Done brings progress to 100 and starts the finish screen instead of a rest.
		workout.findViewById(R.id.btnDone).performClick();
		assertEquals(100, progress.getProgress());
		assertEquals(FinishExerciseActivity.class.getName(),
				shadowOf(workout).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void restTimeOfZeroBringsNextExerciseAtOnce() {
		// The rest length is set after the screen was built, so the test expects it to be read
		// when Done is pressed, not at creation.
		SavingData.setRestTime(0);
		workout.findViewById(R.id.btnDone).performClick();
		assertEquals("Squats", text(R.id.txtExerciseName));
		assertTrue(shown(R.id.btnDone) && !shown(R.id.textViewCounter));
	}

	@Test
	public void backAsksFirstThenYesStopsTheRestAndCloses() {
		workout.findViewById(R.id.btnDone).performClick();
		workout.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
		// No closes the dialog only; idle(0) runs pending posts, and the rest is still on screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertTrue(!workout.isFinishing() && shown(R.id.btnSkip));

		workout.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After Yes, 31000 ms would be past the 30-second rest. Skip is still shown and Done never
		// returns, so the countdown was stopped as the screen closed.
		idle(31000);
		assertTrue(workout.isFinishing() && shown(R.id.btnSkip));
	}
}
