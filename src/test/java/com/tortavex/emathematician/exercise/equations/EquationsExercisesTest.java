/*
 * Tests the equation and inequality exercise screens under Robolectric. Each test opens one
 * screen, checks that an empty or malformed field is refused with the expected message, then
 * enters coefficients and matches parts of the solution text that solve returns. Coefficients are
 * chosen so that every answer is a small whole number.
 */
package com.tortavex.emathematician.exercise.equations;

import static com.tortavex.emathematician.exercise.ExerciseScreen.assertRefused;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EquationsExercisesTest {

	/**
	 * Values passed with these ids line up by position: a1, b1, c1, a2, b2, c2 for a1x+b1y=c1 and
	 * a2x+b2y=c2, and a, b, c for the quadratics.
	 */
	private static final int[] SIX = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
	private static final int[] THREE = {R.id.editText1, R.id.editText2, R.id.editText3};

	@Test
	public void linearSystemIsSolvedBySubstitution() {
		Activity system = ExerciseScreen.open(LinearTwoEquationsActivity.class);
		// Only the last value differs from the valid run below, so the refusal comes from "1a" not
		// being a number.
		assertRefused(system, SIX, R.string.message_invalid_number, "2", "3", "7", "1", "-1", "1a");
		// 2x+3y=7 and x−y=1: 2·2+3·1=7 and 2−1=1, so x=2 and y=1.
		String solution = ExerciseScreen.solve(system, SIX, "2", "3", "7", "1", "-1", "1");
		assertTrue(solution, solution.endsWith("$$&#92;{&#92;table x=2; y=1$$"));
		// Solving x+y=3 for x must give x=-y+3, and the answer stays x=2, y=1.
		solution = ExerciseScreen.solve(system, SIX, "1", "1", "3", "1", "-1", "1");
		assertTrue(solution, solution.contains("$$x=-y+3$$") && solution.endsWith("$$&#92;{&#92;table x=2; y=1$$"));
	}

	@Test
	public void linearSystemIsSolvedByDeterminants() {
		Activity system = ExerciseScreen.open(LinearTwoEquationsDeterminantActivity.class);
		assertRefused(system, SIX, R.string.message_fill_all_inputs, "1", "1", "", "1", "-1", "1");
		// D=1·(-1)-1·1=-2, D_x=3·(-1)-1·1=-4 and D_y=1·1-3·1=-2, so x=-4/-2=2 and y=-2/-2=1.
		String solution = ExerciseScreen.solve(system, SIX, "1", "1", "3", "1", "-1", "1");
		assertTrue(solution, solution.contains("=1·(-1)-1·1=-2$$") && solution.contains("=3·(-1)-1·1=-4$$")
				&& solution.contains("=1·1-3·1=-2$$"));
		assertTrue(solution, solution.endsWith("x=D_x/D={-4}/{-2}=2; y=D_y/D={-2}/{-2}=1$$"));
	}

	@Test
	public void quadraticEquationUsesTheDiscriminant() {
		Activity equation = ExerciseScreen.open(QuadraticEquationActivity.class);
		assertRefused(equation, THREE, R.string.message_fill_all_inputs, "1", "", "6");
		// x²-5x+6 gives Δ=25-24=1, so the roots are (5∓1)/2, that is 2 and 3.
		String solution = ExerciseScreen.solve(equation, THREE, "1", "-5", "6");
		assertTrue(solution, solution.contains("$$\u0394=1$$") && solution.contains("$$x_1=2$$") && solution.contains("$$x_2=3$$"));
	}

	@Test
	public void quadraticEquationUsesThePqFormula() {
		Activity equation = ExerciseScreen.open(QuadraticEquationPQActivity.class);
		assertRefused(equation, THREE, R.string.message_fill_all_inputs, "", "-8", "6");
		// Dividing 2x²-8x+6 by a=2 gives p=-4 and q=3; then -p/2=2 and √((p/2)²-q)=1, so the roots
		// are 3 and 1.
		String solution = ExerciseScreen.solve(equation, THREE, "2", "-8", "6");
		assertTrue(solution, solution.contains("$$p=-4$$$$q=3$$") && solution.endsWith("$$x_1=2+1=3$$$$x_2=2-1=1$$"));
	}

	@Test
	public void quadraticInequalityIsReadFromTheParabola() throws Exception {
		Activity inequality = ExerciseScreen.open(QuadraticInequationActivity.class);
		assertRefused(inequality, THREE, R.string.message_fill_all_inputs, "1", "-5", "");
		((Spinner) inequality.findViewById(R.id.spinner1)).setSelection(0);
		String solution = ExerciseScreen.solve(inequality, THREE, "1", "-5", "6");
		assertTrue(solution, solution.contains("equation_r2_a_plus.png") && solution.endsWith("&#92;&#92;<2,3>$$"));
		// Negating all three coefficients keeps the roots 2 and 3 but turns the parabola over, so
		// the other image and answer are expected.
		solution = ExerciseScreen.solve(inequality, THREE, "-1", "5", "-6");
		assertTrue(solution, solution.contains("equation_r2_a_minus.png") && solution.endsWith("$$x\u2208(2,3)$$"));
		// Every root label and sign pair must name an existing asset; open throws on a missing
		// file and fails the test.
		for (String roots : new String[] {"r0", "r1", "r2"}) {
			for (String sign : new String[] {"plus", "minus"}) {
				inequality.getAssets().open("images/solution/equation_" + roots + "_a_" + sign + ".png").close();
			}
		}
	}

	@Test
	public void quadraticInequalityUsesThePqFormula() {
		Activity inequality = ExerciseScreen.open(QuadraticInequationPQActivity.class);
		assertRefused(inequality, THREE, R.string.message_fill_all_inputs, "", "-5", "6");
		((Spinner) inequality.findViewById(R.id.spinner1)).setSelection(0);
		String solution = ExerciseScreen.solve(inequality, THREE, "1", "-5", "6");
		// p=-5 and q=6 give -p/2=5/2 and √(25/4-6)=1/2, so the roots appear as the fractions
		// 5/2∓1/2.
		assertTrue(solution, solution.contains("$$x_1=5/2-1/2=2$$$$x_2=5/2+1/2=3$$") && solution.endsWith("&#92;&#92;<2,3>$$"));
	}
}
