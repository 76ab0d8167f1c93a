/*
 * Builds an EquationPair of the form a·x + b·y = c. Zero coefficients drop their term, and the
 * left side is simplified until it stops changing.
 */
package com.tortavex.emathematician.exercise.core.equation;

import algebra.expression.Constant;
import algebra.expression.Polynomial;
import algebra.expression.Product;
import algebra.expression.Variable;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeCalculator;

public final class TwoUnknownsEquationFactory {


	/**
	 * For factors 2, 0 and result 4, only xT is built, so the left side is 2·x and the right side
	 * is the constant 4.
	 */
	public static EquationPair makeEquationForEquationSystemWithTwoUnknows(ExactNumber xfactor, 
			ExactNumber yfactor, ExactNumber resultOfEquation) {
		final DerivativeCalculator dc1 = new DerivativeCalculator();
		
		Product xT = null;
		Product yT = null;
		
		final DerivativeCalculator dc2 = new DerivativeCalculator();		
		// The right side is always a single constant, even when it is zero.
		dc2.setExpressionNode(new Constant(resultOfEquation));
		
		if (!xfactor.equalsZero()) {
			xT = new Product();
			xT.add(new Constant(xfactor), true);
			xT.add(new Variable("x"), true);
		}
		if (!yfactor.equalsZero()) {
			yT = new Product();
			yT.add(new Constant(yfactor), true);
			yT.add(new Variable("y"), true);
		}

		// When both factors are zero the left side becomes the constant 0. Such a pair is
		// dependent or inconsistent depending on the result.
		if (xT == null && yT == null) {
			dc1.setExpressionNode(new Constant(ExactNumber.getFromInt(0)));
		} else if (xT != null && yT == null) {
			dc1.setExpressionNode(xT);
		} else if (xT == null) {
			dc1.setExpressionNode(yT);
		} else {
			final Polynomial n = new Polynomial();
			n.add(xT, true);
			n.add(yT, true);
			dc1.setExpressionNode(n);
		}

		// dc1 simplifizieren
		while (dc1.simplify() ) { }
		
		return new EquationPair(dc1, dc2);
	}


}
