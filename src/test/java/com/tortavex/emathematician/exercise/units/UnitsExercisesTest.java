/*
 * Checks the unit conversion screens by choosing source and target units on two spinners, typing
 * an amount and comparing the final summary line of the solution. Passing -1 and null solves with
 * the units and amount the screen starts with. Choosing the same unit on both sides is refused
 * with a toast.
 */
package com.tortavex.emathematician.exercise.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnitsExercisesTest {

	/** Converts on an open screen; a negative index keeps the spinner's default, a null amount keeps the field. */
	private static String convert(Activity units, int from, int to, String amount) {
		// Only from is checked: a negative from leaves both spinners alone, whatever to is.
		if (from >= 0) {
			((Spinner) units.findViewById(R.id.spinner1)).setSelection(from);
			((Spinner) units.findViewById(R.id.spinner2)).setSelection(to);
		}
		if (amount != null) {
			ExerciseScreen.type(units, R.id.editText1, amount);
		}
		return ExerciseScreen.solve(units);
	}

	private static void assertSummary(String summary, String solution) {
		assertTrue(solution, solution.endsWith("$$" + summary + "$$<br>"));
	}

	@Test
	public void lengthByItsDefaultAndBetweenMetricUnits() {
		Activity length = ExerciseScreen.open(UnitsLength.class);
		// The screen starts at 0.8 cm, and 0.8/2.54 = 0.31496063 in.
		assertSummary("0.8cm=0.31496063in.", convert(length, -1, -1, null));
		assertSummary("1km=1000m", convert(length, 0, 1, "1"));
		// Identical source and target units are refused.
		assertNull(convert(length, 1, 1, "1"));
		assertEquals(length.getString(R.string.message_units_provide_distinct), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void areaFromAndThroughTheBaseUnit() {
		Activity area = ExerciseScreen.open(UnitsArea.class);
		// 1 a = 100 m², so 5 m² = 0.05 a, and 1 km² = 1,000,000 m² = 10,000 a.
		assertSummary("5m^2=0.05a", convert(area, -1, -1, null));
		assertSummary("1km^2=10000a", convert(area, 0, 2, "1"));
	}

	@Test
	public void volumeByItsDefault() {
		Activity volume = ExerciseScreen.open(UnitsVolume.class);
		// 1 m³ = 1000 l, so 0.4 m³ = 400 l; the screen then refuses a blank amount.
		assertSummary("0.4m^3=400l", convert(volume, -1, -1, null));
		ExerciseScreen.assertRefused(volume, new int[] {R.id.editText1}, R.string.message_fill_all_inputs, "");
	}

	@Test
	public void weightByItsDefault() {
		// 72 kg divided by 0.45359237 kg per lb is about 158.7328 lb.
		assertSummary("72kg=158.73282877lb", convert(ExerciseScreen.open(UnitsWeight.class), -1, -1, null));
	}

	@Test
	public void timeBothWays() {
		Activity time = ExerciseScreen.open(UnitsTime.class);
		// 15 s = 15/60 = 0.25 min, and 2 h = 2·3600 = 7200 s.
		assertSummary("15s=0.25m", convert(time, 1, 2, "15"));
		assertSummary("2h=7200s", convert(time, 3, 1, "2"));
	}
}
