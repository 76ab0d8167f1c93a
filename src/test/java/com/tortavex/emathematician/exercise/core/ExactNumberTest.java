/*
 * Unit tests of ExactNumber arithmetic and conversions, plus MathUtils.gcd with a zero argument.
 */
package com.tortavex.emathematician.exercise.core;

import static org.junit.Assert.assertEquals;

import com.tortavex.emathematician.core.MathUtils;

import java.math.BigDecimal;

import org.junit.Test;

public class ExactNumberTest {

	@Test
	public void wholeNumbersKeepTheirZerosWhenTurnedIntoFractions() {
		assertEquals("10", ExactNumber.getFromBigDecimal(new BigDecimal("10.0")).toFraction().toString());
		// 0.5+9.5 is 10, so the printed "50" requires the product to keep a whole value with no
		// decimal tail.
		assertEquals("50", ExactNumber.parse("0.5").add(ExactNumber.parse("9.5")).multiply(new ExactNumber(10, 2)).toString());
	}

	@Test
	public void decimalDivisionKeepsItsPrecision() {
		// 0.1/0.3 must match 1/3 to twelve places, which a division cut to a few decimal digits
		// would miss.
		assertEquals(1 / 3d, ExactNumber.parse("0.1").divide(ExactNumber.parse("0.3")).getDouble(), 1e-12);
	}

	@Test
	public void fractionsPastIntTakeTheDecimalPath() {
		ExactNumber kgToPound = ExactNumber.getFromInt(1).divide(ExactNumber.parse("0.45359237"));
		// 72/0.45359237 ≈ 158.7328; both the inverse-then-multiply route and direct division must
		// reach it.
		assertEquals(158.7328, kgToPound.multiply(72).getDouble(), 1e-4);
		assertEquals(158.7328, ExactNumber.getFromInt(72).divide(ExactNumber.parse("0.45359237")).getDouble(), 1e-4);
		// Adding 1/3 to a decimal with seven places must leave the decimal within 1e-6 once the
		// third is taken off again.
		assertEquals(40468564224.0 / 1e7, ExactNumber.parse("4046.8564224").add(new ExactNumber(1, 3)).getDouble() - 1 / 3d, 1e-6);
		assertEquals(1 / Math.sqrt(2), ExactNumber.getFromDouble(Math.sqrt(2)).invert().getDouble(), 1e-12);
	}

	@Test
	public void gcdWithZeroIsTheOtherNumber() {
		assertEquals(5, MathUtils.gcd(0, 5));
	}
}
