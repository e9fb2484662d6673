/*
 * Robolectric tests of the rest-time screen. They check the plus and minus buttons, the 0–99
 * limits that the filter enforces, and that saving reaches the countdown of a later workout while
 * an empty field or Cancel saves nothing.
 */
package com.mellavo.squatsdaily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.mellavo.squatsdaily.data.SavingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangeRestTimeActivityTest {
	/**
	 * JUnit creates a new instance for each test, and Robolectric resets preferences between
	 * tests, so each test starts from a fresh screen showing the default of 30.
	 */
	private final ChangeRestTimeActivity screen = Robolectric.buildActivity(ChangeRestTimeActivity.class).setup().get();
	private final EditText field = screen.findViewById(R.id.editTextNumber);

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	@Test
	public void savedRestTimeIsWhereTheNextWorkoutCountsDownFrom() {
		assertEquals("30", field.getText().toString());
		click(R.id.buttonPlus);
		assertEquals("31", field.getText().toString());
		click(R.id.buttonMinus);
		click(R.id.buttonMinus);
		assertEquals("29", field.getText().toString());
		// Clearing and then appending goes through the field's input filter one edit at a time, as
		// typing would.
		field.getText().clear();
		field.getText().append("45");
		click(R.id.buttonSave);
		assertTrue(screen.isFinishing());

		// The workout screen is built after the save, and its first rest counts down from the
		// saved 45 instead of 30.
		ExerciseStartActivity workout = Robolectric.buildActivity(ExerciseStartActivity.class).setup().get();
		workout.findViewById(R.id.btnDone).performClick();
		assertEquals("45", ((TextView) workout.findViewById(R.id.textViewCounter)).getText().toString());
	}

	@Test
	public void boundsHoldAndEmptyFieldIsNotSaved() {
		// The field accepts 99. Plus stays at 99, and appending 5 would give 995, so the filter
		// refuses it and the field keeps 99.
		field.setText("99");
		click(R.id.buttonPlus);
		field.getText().append("5");
		assertEquals("99", field.getText().toString());
		// At the lower bound, minus stays at 0. Appending x gives "0x", which does not parse, so
		// the filter refuses it.
		field.setText("0");
		click(R.id.buttonMinus);
		field.getText().append("x");
		assertEquals("0", field.getText().toString());

		field.getText().clear();
		click(R.id.buttonMinus);
		click(R.id.buttonPlus);
		assertEquals("1", field.getText().toString());
		field.getText().clear();
		// Saving with an empty field leaves the screen open, shows 0 and does not finish.
		click(R.id.buttonSave);
		assertEquals("0", field.getText().toString());
		assertFalse(screen.isFinishing());
		click(R.id.buttonCancel);
		assertTrue(screen.isFinishing());
		// Still 30: neither the refused save nor Cancel wrote a value.
		assertEquals(30, SavingData.getRestTime());
	}
}
