package com.tortavex.emathematician.exercise.sequences;

import static com.tortavex.emathematician.exercise.ExerciseScreen.assertRefused;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequencesExercisesTest {

	private static final int[] TWO = {R.id.editText1, R.id.editText2};
	private static final int[] THREE = {R.id.editText1, R.id.editText2, R.id.editText3};

	/**
	 * The value is the last table cell, so endsWith with this checks the final answer, not an
	 * intermediate one.
	 */
	private static String answer(String value) {
		return "<td>$" + value + "$</td></tr></table>";
	}

	@Test
	public void termIsEvaluatedFromTheFormula() {
		Activity sequence = ExerciseScreen.open(SequenceEvaluateActivity.class);
		// "2n+" is an incomplete formula and is refused with the sequence-formula message, not the
		// empty-field one.
		assertRefused(sequence, TWO, R.string.message_invalid_sequence_of_n, "2n+", "5");
		// 2·5+1=11. Below, n^2+1 at n=4 shows 16+1 before the sum 17.
		String solution = ExerciseScreen.solve(sequence, TWO, "2n+1", "5");
		assertTrue(solution, solution.endsWith("$$a_5=11$$"));
		solution = ExerciseScreen.solve(sequence, TWO, "n^2+1", "4");
		assertTrue(solution, solution.endsWith("$$a_4=16+1$$$$a_4=17$$"));
	}

	@Test
	public void arithmeticTermFollowsFromFirstTermAndDifference() {
		Activity sequence = ExerciseScreen.open(SequenceLinearAvaluateActivity.class);
		assertRefused(sequence, THREE, R.string.message_fill_all_inputs, "2", "", "10");
		// a1=2, d=3, n=10 gives 2+9·3=29.
		String solution = ExerciseScreen.solve(sequence, THREE, "2", "3", "10");
		assertTrue(solution, solution.endsWith(answer("a_10=29")));
	}

	@Test
	public void arithmeticSumFollowsFromFirstAndLastTerm() {
		Activity sequence = ExerciseScreen.open(SequenceLinearSumActivity.class);
		assertRefused(sequence, THREE, R.string.message_fill_all_inputs, "1", "100", "");
		// (1+100)·100/2=5050. The decimal case gives (0.5+9.5)·10/2=50.
		String solution = ExerciseScreen.solve(sequence, THREE, "1", "100", "100");
		assertTrue(solution, solution.endsWith(answer("S_100 = 5050")));
		solution = ExerciseScreen.solve(sequence, THREE, "0.5", "9.5", "10");
		assertTrue(solution, solution.endsWith(answer("S_10 = 50")));
	}

	@Test
	public void arithmeticSumFollowsFromFirstTermAndDifference() {
		Activity sequence = ExerciseScreen.open(SequenceLinearSumVer2Avtivity.class);
		assertRefused(sequence, THREE, R.string.message_fill_all_inputs, "", "1", "100");
		// a1=1, d=1, n=100 gives the same 5050 as the first-and-last-term form.
		String solution = ExerciseScreen.solve(sequence, THREE, "1", "1", "100");
		assertTrue(solution, solution.endsWith(answer("S_100 = 5050")));
	}

	@Test
	public void geometricTermFollowsFromFirstTermAndRatio() {
		Activity sequence = ExerciseScreen.open(SequenceGeometryEvaluateActivity.class);
		assertRefused(sequence, THREE, R.string.message_fill_all_inputs, "3", "2", "");
		// a1=3, q=2, n=5 gives 2^4·3=48.
		String solution = ExerciseScreen.solve(sequence, THREE, "3", "2", "5");
		assertTrue(solution, solution.contains("$$a_5=16·3$$") && solution.endsWith(answer("a_5=48")));
		// (-10)^19 is past the long range of about 9.22·10^18. This case must end with the
		// internal-error text.
		solution = ExerciseScreen.solve(sequence, THREE, "0.1", "-10", "20");
		assertTrue(solution, solution.endsWith(sequence.getString(R.string.solution_sequences_geometric_evaluate___internal_error)));
		// A zero first term gives 0 whatever the ratio.
		solution = ExerciseScreen.solve(sequence, THREE, "0", "2", "5");
		assertTrue(solution, solution.endsWith(answer("a_5=0")));
	}

	@Test
	public void geometricSumUsesTheRuleOrTheEqualTermsWhenTheRatioIsOne() {
		Activity sequence = ExerciseScreen.open(SequenceGeometrySumActivity.class);
		assertRefused(sequence, THREE, R.string.message_fill_all_inputs, "1", "", "10");
		// 1·(2^10-1)/(2-1)=1023.
		String solution = ExerciseScreen.solve(sequence, THREE, "1", "2", "10");
		assertTrue(solution, solution.endsWith(answer("S_10 = 1023")));
		solution = ExerciseScreen.solve(sequence, THREE, "0", "2", "10");
		assertTrue(solution, solution.endsWith(answer("S_10 = 0")));
		// q=1 makes the rule's q-1 denominator zero, so S_n=n·a1=4·5=20 is used instead.
		solution = ExerciseScreen.solve(sequence, THREE, "5", "1", "4");
		assertTrue(solution, solution.contains("$$S_n=n·a_1$$") && solution.endsWith(answer("S_4=20")));
	}
}
