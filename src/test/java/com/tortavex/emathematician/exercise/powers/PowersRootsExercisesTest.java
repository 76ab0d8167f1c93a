/*
 * Checks the power and root exercise screens. Each test opens one screen through ExerciseScreen,
 * has a blank field refused, then solves a few inputs and asserts on the start, middle or end of
 * the solution text. The compare screen is solved repeatedly on one activity to cover computed
 * values, a shared base, zero bases, negative bases, zero exponents and refused negative
 * exponents. The root screen switches from square to cube roots by clicking a radio button between
 * solves.
 */
package com.tortavex.emathematician.exercise.powers;

import static com.tortavex.emathematician.exercise.ExerciseScreen.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.exercise.roots.RootsDivideActivity;
import com.tortavex.emathematician.exercise.roots.RootsExtractIntegerActivity;
import com.tortavex.emathematician.exercise.roots.RootsMultiplyActivity;
import com.tortavex.emathematician.exercise.roots.RootsSolveActivity;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowersRootsExercisesTest {

	/**
	 * Field id lists in typing order, sized for the one-, two- and four-input screens.
	 */
	private static final int[] ONE = {R.id.editText1};
	private static final int[] TWO = {R.id.editText1, R.id.editText2};
	private static final int[] FOUR = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};

	@Test
	public void powerIsMultipliedOutStepByStep() {
		Activity power = ExerciseScreen.open(PowerCalculatorActivity.class);
		assertRefused(power, TWO, R.string.message_fill_all_inputs, "2", "");
		String positive = ExerciseScreen.solve(power, TWO, "2", "5");
		// The steps build 2^1 up to 2^5, multiplying by 2 each time and ending with 2·16=32. The
		// trailing <br> is part of the expected ending.
		assertTrue(positive, positive.startsWith("$2^5=?$") && positive.contains("$2^1=2·1=2$")
				&& positive.endsWith("$2^5=2·16=32$<br>"));
		// A negative base with an odd exponent must include the odd-power explanation string and
		// end with (-3)^3=-27.
		String negative = ExerciseScreen.solve(power, TWO, "-3", "3");
		assertTrue(negative, negative.contains(power.getString(R.string.solution_powers_calculator___x_power_odd))
				&& negative.endsWith("$(-3)^3=-27$"));
	}

	@Test
	public void powersAreCompared() {
		Activity compare = ExerciseScreen.open(PowerCompareActivity.class);
		assertRefused(compare, FOUR, R.string.message_fill_all_inputs, "2", "10", "3", "");
		// The inputs are typed as base, exponent, base, exponent. 2^10=1024 and 3^6=729 are
		// compared directly.
		String computed = ExerciseScreen.solve(compare, FOUR, "2", "10", "3", "6");
		assertTrue(computed, computed.endsWith("2^10 > 3^6, because 1024 > 729."));
		// 4 and 8 are both powers of 2, so each is rewritten as 2^6, and the powers are compared
		// through their equal exponents.
		String commonBase = ExerciseScreen.solve(compare, FOUR, "4", "3", "8", "2");
		assertTrue(commonBase, commonBase.contains("$$4^3 = (2^2)^3 = 2^{2·3} = 2^6$$$$8^2 = (2^3)^2 = 2^{3·2} = 2^6$$")
				&& commonBase.endsWith("$2^6 = 2^6$, because $6 = 6$."));
		// A zero base gives 0^3=0, which is below 2^1=2.
		String zero = ExerciseScreen.solve(compare, FOUR, "0", "3", "2", "1");
		assertTrue(zero, zero.endsWith("0^3 < 2^1, because 0 < 2."));
		String ones = ExerciseScreen.solve(compare, FOUR, "1", "2", "1", "3");
		assertTrue(ones, ones.endsWith("1^2 = 1^3, because 1 = 1."));
		// An even exponent makes the negative base positive: (-3)^2=9 > 4. An odd exponent keeps
		// it negative: (-2)^3=-8 < (-3)^2=9.
		String negative = ExerciseScreen.solve(compare, FOUR, "-3", "2", "2", "2");
		assertTrue(negative, negative.endsWith(", because 9 > 4."));
		String negatives = ExerciseScreen.solve(compare, FOUR, "-2", "3", "-3", "2");
		assertTrue(negatives, negatives.endsWith(", because -8 < 9."));
		// Any base to the power 0 is 1, so the two sides are equal.
		String zeroExponents = ExerciseScreen.solve(compare, FOUR, "2", "0", "3", "0");
		assertTrue(zeroExponents, zeroExponents.endsWith("2^0 = 3^0, because 1 = 1."));
		// Negative exponents are refused. The solve returns null, and the toast text is compared
		// as a literal string, not as a resource.
		assertNull(ExerciseScreen.solve(compare, FOUR, "2", "-1", "3", "-2"));
		assertEquals("b must be greater than -1.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void squareAndCubeRoots() {
		Activity root = ExerciseScreen.open(RootsSolveActivity.class);
		assertRefused(root, ONE, R.string.message_fill_all_inputs, "");
		// 144=12·12. The solution states the root first and ends by multiplying it back.
		String square = ExerciseScreen.solve(root, ONE, "144");
		assertTrue(square, square.startsWith("$$√{144}=12$$") && square.endsWith("$$12·12=144$$"));
		// 50 is not a perfect square, so an approximation marked with ≈ is expected (√50 ≈
		// 7.0710678…).
		String approximate = ExerciseScreen.solve(root, ONE, "50");
		assertTrue(approximate, approximate.contains("$$√{50}≈7.0710678"));
		// The click switches the same activity to cube roots, which allows the negative input that
		// follows.
		root.findViewById(R.id.radio1).performClick();
		String cube = ExerciseScreen.solve(root, ONE, "-27");
		// (-3)·(-3)·(-3) = -27, so a negative radicand gives a negative cube root.
		assertTrue(cube, cube.startsWith("$${}^3√{-27}=-3$$") && cube.endsWith("$$(-3)·(-3)·(-3)=-27$$"));
	}

	@Test
	public void factorIsTakenOutOfTheRoot() {
		Activity extract = ExerciseScreen.open(RootsExtractIntegerActivity.class);
		assertRefused(extract, ONE, R.string.message_fill_all_inputs, "");
		// 72 = 36·2 and 36 is the largest square dividing 72, so √72 = 6·√2.
		String solution = ExerciseScreen.solve(extract, ONE, "72");
		assertTrue(solution, solution.startsWith("$$√72=√{36·2}$$") && solution.endsWith("$$√{72}=6·√2$$"));
	}

	@Test
	public void rootsAreMultiplied() {
		Activity multiply = ExerciseScreen.open(RootsMultiplyActivity.class);
		assertRefused(multiply, TWO, R.string.message_fill_all_inputs, "2", "");
		// 2·8 = 16, a perfect square, so the product of the roots is exactly 4.
		String solution = ExerciseScreen.solve(multiply, TWO, "2", "8");
		assertTrue(solution, solution.contains("$$√2·√8=√{2·8}=√16$$") && solution.endsWith("$$√16=4$$"));
	}

	@Test
	public void rootsAreDivided() {
		Activity divide = ExerciseScreen.open(RootsDivideActivity.class);
		assertRefused(divide, TWO, R.string.message_fill_all_inputs, "", "2");
		// 50:2 = 25 is taken under a single root, giving 5. 16 and 4 are both perfect squares, so
		// their roots are taken separately and divided: 4:2 = 2.
		String underOneRoot = ExerciseScreen.solve(divide, TWO, "50", "2");
		assertTrue(underOneRoot, underOneRoot.contains("$$√50:√2=√{50:2}=√{25}=5$$"));
		String separately = ExerciseScreen.solve(divide, TWO, "16", "4");
		assertTrue(separately, separately.endsWith("$$√16:√4 = 4:2 = 2$$"));
	}
}
