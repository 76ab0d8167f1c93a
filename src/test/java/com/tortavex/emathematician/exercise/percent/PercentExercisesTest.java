/*
 * Checks the percent exercise screens. Each is opened through ExerciseScreen, two numbers go into
 * the first two fields, and the solution text is searched for the expected final value. The
 * proportion screen is solved from the values it starts with, and then refused once its third
 * field is cleared.
 */
package com.tortavex.emathematician.exercise.percent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PercentExercisesTest {

	/**
	 * Every screen here except the proportion screen reads its two inputs from these fields.
	 */
	private static final int[] FIELDS = {R.id.editText1, R.id.editText2};

	/**
	 * Opens a new activity on every call, so no typed value carries over from one check to the
	 * next.
	 */
	private static String solve(Class<? extends Activity> exercise, String first, String second) {
		return ExerciseScreen.solve(ExerciseScreen.open(exercise), FIELDS, first, second);
	}

	private static void assertAnswer(String answer, String solution) {
		assertTrue(solution, solution.contains(answer));
	}

	@Test
	public void proportionSolvesForItsOneEmptyField() {
		Activity proportion = ExerciseScreen.open(PercentProportionActivity.class);
		// Solved without typing anything, so x comes from the field values the screen starts with.
		assertAnswer("$$x=1080$$", ExerciseScreen.solve(proportion));
		ExerciseScreen.type(proportion, R.id.editText3, "");
		// Once field 3 is cleared, solving returns null and the toast names that specific field,
		// not the generic fill-all message.
		assertNull(ExerciseScreen.solve(proportion));
		assertEquals(proportion.getString(R.string.message_percents_proportion_field_3), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void percentOfANumber() {
		// 15% of 200 is 30. 15% of 7 is 105/100, which is expected as the reduced fraction 21/20.
		assertAnswer("=30$$", solve(PercentCalculateActivity.class, "15", "200"));
		assertAnswer("=21/20$$", solve(PercentCalculateActivity.class, "15", "7"));
		ExerciseScreen.assertRefused(ExerciseScreen.open(PercentCalculateActivity.class), FIELDS, R.string.message_fill_all_inputs, "15", "");
	}

	@Test
	public void numberFromItsPercent() {
		// 30 is 15% of 200, so the number is 200.
		assertAnswer("=200$$", solve(PercentCalculateInverseActivity.class, "15", "30"));
	}

	@Test
	public void priceAfterARaise() {
		// Here the price comes first and then the percent: 200·1.15 = 230 and 80·1.125 = 90.
		assertAnswer("=230€$$", solve(PercentAfterRaiseActivity.class, "200", "15"));
		assertAnswer("=90€$$", solve(PercentAfterRaiseActivity.class, "80", "12.5"));
	}

	@Test
	public void priceBeforeARaise() {
		// Here the percent comes first and then the raised price: 230/1.15 = 200 and 115.5/1.10 =
		// 105.
		assertAnswer("=200$$", solve(PercentBeforeRaiseActivity.class, "15", "230"));
		assertAnswer("=105$$", solve(PercentBeforeRaiseActivity.class, "10", "115.5"));
	}

	@Test
	public void priceAfterAReduction() {
		// 200·0.85 = 170.
		assertAnswer("=170€$$", solve(PercentAfterReductionActivity.class, "200", "15"));
	}

	@Test
	public void priceBeforeAReduction() {
		// 170/0.85 = 200 and 93.5/0.85 = 110.
		assertAnswer("=200$$", solve(PercentBeforeReductionActivity.class, "15", "170"));
		assertAnswer("=110$$", solve(PercentBeforeReductionActivity.class, "15", "93.5"));
	}
}
