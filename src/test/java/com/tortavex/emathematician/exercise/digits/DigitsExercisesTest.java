/*
 * Robolectric tests of the number exercises. Each test types into an exercise's fields, picks
 * spinner options, and checks either the refusal toast or the end of the solution text.
 */
package com.tortavex.emathematician.exercise.digits;

import static com.tortavex.emathematician.exercise.ExerciseScreen.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.exercise.powers.PowerExpNotationActivity;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DigitsExercisesTest {

	private static final int[] ONE = {R.id.editText1};
	private static final int[] TWO = {R.id.editText1, R.id.editText2};
	private static final int[] FOUR = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};

	/**
	 * Spinner selection listeners only run once the main looper is idled, so this idles after
	 * every selection.
	 */
	private static void select(Activity exercise, int spinnerId, int position) {
		((Spinner) exercise.findViewById(spinnerId)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity exercise, int viewId) {
		return ((TextView) exercise.findViewById(viewId)).getText().toString();
	}

	@Test
	public void rationalOperationsGiveTheReducedResult() {
		Activity operations = ExerciseScreen.open(DigitsRationalOperationsActivity.class);
		assertRefused(operations, FOUR, R.string.message_fill_all_inputs, "1", "2", "", "3");
		// 1/2+1/3 = 3/6+2/6 = 5/6.
		String sum = ExerciseScreen.solve(operations, FOUR, "1", "2", "1", "3");
		assertTrue(sum, sum.endsWith("= {5}/{6}$$"));
		// -1/2+1/3 = -3/6+2/6 = -1/6, with the sign written outside the fraction.
		String negativeSum = ExerciseScreen.solve(operations, FOUR, "-1", "2", "1", "3");
		assertTrue(negativeSum, negativeSum.endsWith("= -{1}/{6}$$"));
		// -5/4+(-1/4) = -6/4 = -3/2, shown as the mixed number -1 1/2.
		String negativeMixed = ExerciseScreen.solve(operations, FOUR, "-5", "4", "-1", "4");
		assertTrue(negativeMixed, negativeMixed.endsWith("= -1{1}/{2}$$"));
		select(operations, R.id.spinner1, 1);
		// 3/4-1/6 = 9/12-2/12 = 7/12.
		String difference = ExerciseScreen.solve(operations, FOUR, "3", "4", "1", "6");
		assertTrue(difference, difference.contains("= {7}/{12}$$"));
		// 5/6-1/3 = 5/6-2/6 = 3/6, which is then reduced to 1/2.
		String reduced = ExerciseScreen.solve(operations, FOUR, "5", "6", "1", "3");
		assertTrue(reduced, reduced.endsWith("$${3}/{6} = {1}/{2}$$"));
		select(operations, R.id.spinner1, 2);
		// 2/3·9/4 = 18/12 = 3/2.
		String product = ExerciseScreen.solve(operations, FOUR, "2", "3", "9", "4");
		assertTrue(product, product.endsWith("= {3}/{2}$$"));
		// -2/5·3/4 = -6/20 = -3/10; in a product the sign stays inside the numerator.
		String negativeProduct = ExerciseScreen.solve(operations, FOUR, "-2", "5", "3", "4");
		assertTrue(negativeProduct, negativeProduct.endsWith("= {-3}/{10}$$"));
		// 2/4 is reduced to 1/2 before multiplying, so the result is 1/2·1/3 = 1/6.
		String shortened = ExerciseScreen.solve(operations, FOUR, "2", "4", "1", "3");
		assertTrue(shortened, shortened.contains("Reduce ${2}/{4}$ by 2:") && shortened.endsWith("= {1}/{6}$$"));
		String zero = ExerciseScreen.solve(operations, FOUR, "1", "2", "0", "5");
		assertTrue(zero, zero.endsWith("$${1}/{2}·{0}/{5} = 0$$"));
		select(operations, R.id.spinner1, 3);
		// 1/2 ÷ 1/4 = 1/2·4/1 = 2/1 = 2.
		String quotient = ExerciseScreen.solve(operations, FOUR, "1", "2", "1", "4");
		assertTrue(quotient, quotient.endsWith("= {2}/{1} = 2$$"));
		// 3/4 ÷ (-3/8) = 3/4·8/(-3) = 2/(-1) = -2; the sign stays in the denominator until the
		// final value.
		String negativeQuotient = ExerciseScreen.solve(operations, FOUR, "3", "4", "-3", "8");
		assertTrue(negativeQuotient, negativeQuotient.endsWith("= {2}/{-1} = -2$$"));
	}

	@Test
	public void primeFactorsAreListed() {
		Activity factors = ExerciseScreen.open(DigitsPrimeFactorsActivity.class);
		assertRefused(factors, ONE, R.string.message_fill_all_inputs, "");
		String sixty = ExerciseScreen.solve(factors, ONE, "60");
		// 60 = 2·2·3·5.
		assertTrue(sixty, sixty.endsWith("<td>60</td><td>=</td><td>2·2·3·5</td></tr></table>"));
		String prime = ExerciseScreen.solve(factors, ONE, "13");
		assertTrue(prime, prime.contains("13 is a prime number") && prime.endsWith("$$n=1·13$$"));
	}

	@Test
	public void gcdIsTheProductOfCommonFactors() {
		Activity gcd = ExerciseScreen.open(DigitsGCDActivity.class);
		// A first number of 1 is refused with the "greater than" message, with a and 1 filled into
		// the template.
		assertNull(ExerciseScreen.solve(gcd, TWO, "1", "18"));
		assertEquals(gcd.getString(R.string.message_type_number_x_greater_than).replace("#0", "a").replace("#1", "1"),
				ShadowToast.getTextOfLatestToast());
		String solution = ExerciseScreen.solve(gcd, TWO, "12", "18");
		// 12 = 2·2·3 and 18 = 2·3·3 share 2·3, so the GCD is 6.
		assertTrue(solution, solution.endsWith("GCD(12, 18) = <font color=\"FFFF88\"><b>2·3</b></font> = 6"));
	}

	@Test
	public void lcmOfNumbersWithAndWithoutCommonFactors() {
		Activity lcm = ExerciseScreen.open(DigitsLCMActivity.class);
		assertRefused(lcm, TWO, R.string.message_fill_all_inputs, "", "18");
		// LCM(12, 18) = 2·2·3·3 = 36.
		String common = ExerciseScreen.solve(lcm, TWO, "12", "18");
		assertTrue(common, common.contains("LCM(12, 18) = ") && common.endsWith("</font> = 36"));
		// 4 and 9 share no factor, so their LCM is just their product.
		String coprime = ExerciseScreen.solve(lcm, TWO, "4", "9");
		assertTrue(coprime, coprime.endsWith("LCM(4, 9) = 4·9 = 36"));
	}

	@Test
	public void decimalsBecomeFractions() {
		Activity decimal = ExerciseScreen.open(DigitsDecimalToFraction.class);
		assertRefused(decimal, ONE, R.string.message_fill_all_inputs, "");
		// For 0.1(6): 100x-10x = 16.(6)-1.(6), so 90x = 15 and x = 1/6.
		String sixth = ExerciseScreen.solve(decimal, ONE, "0.1(6)");
		assertTrue(sixth, sixth.endsWith("$$x = {1}/{6}$$"));
		String quarter = ExerciseScreen.solve(decimal, ONE, "2.25");
		assertTrue(quarter, quarter.endsWith("=2{1/4}$$"));
		// For 1.2(34): 1000x-10x = 1234.(34)-12.(34), so 990x = 1222 and x = 611/495.
		String period = ExerciseScreen.solve(decimal, ONE, "1.2(34)");
		assertTrue(period, period.endsWith("$$x = {611}/{495}$$"));
		// For 0.1(03), the period's leading zero is kept: 1000x-10x = 102, so x = 102/990 =
		// 17/165.
		String leadingZero = ExerciseScreen.solve(decimal, ONE, "0.1(03)");
		assertTrue(leadingZero, leadingZero.contains("$$1000x=103.(03)$$") && leadingZero.endsWith("$$x = {17}/{165}$$"));
		String purePeriod = ExerciseScreen.solve(decimal, ONE, "0.(3)");
		assertTrue(purePeriod, purePeriod.endsWith("$$x = {1}/{3}$$"));
		// A whole decimal still gets a fraction part, written as 0/1.
		String whole = ExerciseScreen.solve(decimal, ONE, "3.0");
		assertTrue(whole, whole.endsWith("=3{0/1}$$"));
		// For 1.00(3): 1000x-100x = 903, so x = 903/900 = 301/300.
		String zeros = ExerciseScreen.solve(decimal, ONE, "1.00(3)");
		assertTrue(zeros, zeros.contains("$$1000x=1003.(3)$$$$100x=100.(3)$$") && zeros.endsWith("$$x = {301}/{300}$$"));
		assertRefused(decimal, ONE, R.string.message_invalid_number, "1234.56789(12)");
		assertRefused(decimal, ONE, R.string.message_invalid_number_too_long, "0.0000000001");
	}

	@Test
	public void romanNumeralsBothWays() {
		Activity roman = ExerciseScreen.open(DigitsRomanConversion.class);
		assertRefused(roman, ONE, R.string.message_fill_all_inputs, "");
		// 1994 = M + CM + XC + IV.
		String toRoman = ExerciseScreen.solve(roman, ONE, "1994");
		assertTrue(toRoman, toRoman.endsWith("1994 = MCMXCIV"));
		select(roman, R.id.spinner1, 1);
		String toArabic = ExerciseScreen.solve(roman, ONE, "XLII");
		assertTrue(toArabic, toArabic.startsWith("XLII = XL + II") && toArabic.endsWith("XLII = 42"));
	}

	@Test
	public void scientificNotation() {
		Activity notation = ExerciseScreen.open(PowerExpNotationActivity.class);
		assertRefused(notation, ONE, R.string.message_fill_all_inputs, "");
		String large = ExerciseScreen.solve(notation, ONE, "4500");
		assertTrue(large, large.endsWith("$$4500=4,5·10^3$$"));
		String small = ExerciseScreen.solve(notation, ONE, "0.0345");
		assertTrue(small, small.contains("$$0.0345=3.45·10^{-2}$$"));
		// An eleven-digit number is accepted on this screen and needs 10^10.
		String eleven = ExerciseScreen.solve(notation, ONE, "12345678901");
		assertTrue(eleven, eleven.endsWith("$$12345678901=1,2345678901·10^10$$"));
	}

	@Test
	public void setOnTheNumberLineIsDrawnAndWritten() {
		Activity axis = ExerciseScreen.open(DigitsAxisSetActivity.class);
		ExerciseScreen.type(axis, R.id.editText1, "2");
		// Spinner position 3 gives the ≥ relation for a single bound of 2.
		select(axis, R.id.spinner1, 3);
		assertEquals("x≥2", text(axis, R.id.textViewHeader));
		assertEquals("2", text(axis, R.id.textView4));
		assertEquals(1, drawnRow(axis));

		// Setting the second spinner to 1 adds a second bound, joined by "and", with its own
		// labels and picture row.
		select(axis, R.id.spinner2, 1);
		ExerciseScreen.type(axis, R.id.editText2, "5");
		select(axis, R.id.spinner3, 0);
		assertEquals("x≥2  and  x<5", text(axis, R.id.textViewHeader));
		assertEquals("2", text(axis, R.id.textView5));
		assertEquals("5", text(axis, R.id.textView6));
		assertEquals(5, drawnRow(axis));

		// Changing only the first relation keeps the bound of 2 but switches to a different
		// picture row.
		select(axis, R.id.spinner1, 1);
		assertEquals("2", text(axis, R.id.textView4));
		assertEquals(3, drawnRow(axis));
	}

	/** Row of the 16-row number-line picture that the screen shows. */
	private static int drawnRow(Activity axis) {
		ImageView image = (ImageView) axis.findViewById(R.id.imageView1);
		Bitmap row = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// The picture is cut from a taller sheet, so its source y divided by its own height is the
		// row index; a y of 5·h, for example, gives row 5.
		return shadowOf(row).getCreatedFromY() / row.getHeight();
	}
}
