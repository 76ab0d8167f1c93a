/*
 * Solves 2x+3y=7 with x-y=1 by substitution, in the order the two-equation screen uses.
 */
package com.tortavex.emathematician.exercise.core.equation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortavex.emathematician.exercise.core.ExactNumber;

import org.junit.Test;

public class EquationPairTest {

	// The calls of LinearTwoEquationsActivity for 2x+3y=7 and x-y=1 typed into its six fields.
	@Test
	public void twoLinearEquationsAreSolved() {
		EquationPair eq1 = TwoUnknownsEquationFactory.makeEquationForEquationSystemWithTwoUnknows(
				ExactNumber.parse("2"), ExactNumber.parse("3"), ExactNumber.parse("7"));
		EquationPair eq2 = TwoUnknownsEquationFactory.makeEquationForEquationSystemWithTwoUnknows(
				ExactNumber.parse("1"), ExactNumber.parse("-1"), ExactNumber.parse("1"));
		// Neither equation may be contradictory or redundant before solving starts.
		assertFalse(eq1.isInconsistent() || eq2.isInconsistent() || eq1.isDependent() || eq2.isDependent());

		// x is taken from the second equation, whose x coefficient is 1
		while (eq2.extractVariable("x")) {
			// Each inner loop simplifies until nothing changes, so x=1+y is fully simplified
			// before it is used.
			while (eq2.simplifySidesIndependent()) {}
		}
		// Substituting gives 2(1+y)+3y=7, which becomes 5y=5 and then y=1.
		eq1.substituteExpressionForVariable("x", eq2.getRightExpression());
		while (eq1.simplifySidesIndependent()) {}
		while (eq1.extractVariable("y")) {
			while (eq1.simplifySidesIndependent()) {}
		}
		// The right side of eq2 still contains y, so its value cannot yet be computed.
		assertTrue(eq2.getRightExpression().getExpressionNode().hasUndefinedValue());
		// Putting y=1 into x=1+y gives x=2.
		eq2.substituteExpressionForVariable("y", eq1.getRightExpression());
		while (eq2.simplifySidesIndependent()) {}

		assertEquals("x=2", eq2.toString());
		assertEquals("y=1", eq1.toString());
	}
}
