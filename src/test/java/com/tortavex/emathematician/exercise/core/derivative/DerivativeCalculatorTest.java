/*
 * Drives DerivativeCalculator the way the two function screens do, and compares every displayed
 * step string.
 */
package com.tortavex.emathematician.exercise.core.derivative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import algebra.expression.ExpressionException;

import com.tortavex.emathematician.exercise.core.ExactNumber;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DerivativeCalculatorTest {

	// The calls of FunctionDerivativeActivity: the rules and f'(x) of every step it shows.
	private static List<String> derivativeSteps(String input) {
		DerivativeCalculator expression = new DerivativeCalculator();
		expression.setExpressionSource(input);
		VariableCounter vc = new VariableCounter();
		// The input must contain only x and e, the same precondition the screens check before
		// going on.
		vc.analyze(expression.getExpressionNode());
		assertTrue(vc.containsOnlyXAndE());
		expression.derive();
		List<String> steps = new ArrayList<>();
		// Each true return of simplifyDerivative is one shown step, recorded as the operation list
		// followed by the jqMath text.
		while (expression.simplifyDerivative()) {
			steps.add(expression.getLastDeriveOperation() + " " + expression.toJqMathString());
		}
		return steps;
	}

	// The calls of FunctionEvaluateActivity: f(x) after each evaluation step.
	private static List<String> evaluationSteps(String input, String x) throws CodedException {
		DerivativeCalculator expression = new DerivativeCalculator();
		expression.setExpressionSource(input);
		VariableCounter vc = new VariableCounter();
		vc.analyze(expression.getExpressionNode());
		assertTrue(vc.containsOnlyXAndE());
		expression.prepareForEvaluation("x", ExactNumber.parse(x));
		List<String> steps = new ArrayList<>();
		steps.add(expression.toJqMathString());
		while (expression.evaluationStep()) {
			steps.add(expression.toJqMathString());
		}
		return steps;
	}

	@Test
	public void derivativeOfSquare() {
		// d/dx x^2 takes a single step to 2x.
		assertEquals(Arrays.asList("[5] {2}{x}"), derivativeSteps("x^2"));
	}

	@Test
	public void derivativeOfProductUsesProductRule() {
		assertEquals(Arrays.asList(
				"[2] {[x]\\'}\u00b7{sin(x)}+{x}\u00b7{[sin(x)]\\'}",
				"[7, 12] sin(x)+{x}\u00b7{cos(x)}"),
				derivativeSteps("x*sin(x)"));
	}

	@Test
	public void derivativeOfThreeFactorsKeepsEveryFactor() {
		List<String> steps = derivativeSteps("x*sin(x)*cos(x)");
		// With three factors, the last step must still hold all of them in both product-rule
		// terms.
		assertEquals("[7, 12] (sin(x)+{x}\u00b7{cos(x)})\u00b7{cos(x)}-{sin(x)}\u00b7{x}\u00b7{sin(x)}", steps.get(steps.size() - 1));
	}

	@Test
	public void dividedMonomialKeepsItsCoefficient() {
		// x^2/(2x) is x/2, so the derivative 1/2 shows that the 2 in the denominator is kept.
		assertEquals(Arrays.asList("[5] 1/2"), derivativeSteps("x^2/(2x)"));
	}

	@Test
	public void mergedTermsOfEKeepItsValue() {
		List<String> steps = derivativeSteps("x+e+e");
		// e+e is a constant, so the derivative of x+2e is 1.
		assertEquals("[4, 7] 1", steps.get(steps.size() - 1));
	}

	@Test
	public void twoNegatedFactorsCancel() {
		List<String> steps = derivativeSteps("1+sin(x)*(-x)*(-cos(x))");
		// The two minus signs cancel, so the first step shows the plain product of all three
		// factors.
		assertEquals("[0] [{sin(x)}\u00b7{x}\u00b7{cos(x)}]\\'+[1]\\'", steps.get(0));
	}

	@Test
	public void syntaxErrorIsRejected() {
		try {
			new DerivativeCalculator().setExpressionSource("2*+");
			fail();
		} catch (ExpressionException e) {
			// FunctionDerivativeActivity shows "invalid function of x"
		}
	}

	@Test
	public void valueAtNumberStepByStep() throws CodedException {
		// The first entry is the substituted form before any step: 3^2+1, then 9+1, then 10.
		assertEquals(Arrays.asList("{3}^{2}+1", "9+1", "10"), evaluationSteps("x^2+1", "3"));
	}

	@Test
	public void divisionByZeroStopsEvaluation() {
		try {
			// At x=2 the denominator x-2 is zero, and the test expects a CodedException with code
			// 0.
			evaluationSteps("1/(x-2)", "2");
			fail();
		} catch (CodedException e) {
			assertEquals(0, e.getCode());
		}
	}
}
