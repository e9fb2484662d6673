/*
 * A Robolectric test that the launcher intent declared for the package opens MainActivity, and
 * that each menu button starts its own screen.
 */
package com.mellavo.squatsdaily;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void launcherStartsMenuWhoseButtonsOpenEachScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric reads the launcher activity from the app's manifest, so this checks the
		// manifest entry rather than the class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		int[] buttons = {R.id.buttonStart, R.id.buttonRestTime, R.id.buttonReminder};
		Class<?>[] screens = {ExerciseStartActivity.class, ChangeRestTimeActivity.class, SetReminderActivity.class};
		// getNextStartedActivity removes the intent that it returns, so each pass sees only the
		// intent that its own click started.
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
