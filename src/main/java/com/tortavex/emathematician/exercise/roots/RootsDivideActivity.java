/*
 * Solves a quotient of two square roots and writes the steps into the inherited solution text. Two
 * inputs are registered, and customValidation refuses a zero divisor. solve builds an ExactNumber
 * from the two values. When r.existRationalSqrt() holds, each root is shown and the result comes
 * from r.sqrt(). Otherwise the quotient rule is shown, the fraction is simplified, and its root is
 * given exactly or to five places.
 */
package com.tortavex.emathematician.exercise.roots;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class RootsDivideActivity extends MathExerciseActivity {
	private InputValidator dividend, divisor;
	
	@Override
	protected boolean customValidation() {
		boolean valid = true;
		// A zero divisor is refused with a message and false is returned.
		if (divisor.getInt() == 0) {
			showMessage(R.string.message_root_zero_divide);
			valid = false;
		}
		return valid;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_roots_div;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		dividend = new InputValidator(findViewById(R.id.editText1), 2);
		divisor = new InputValidator(findViewById(R.id.editText2), 2);
		inputFields.add(dividend);
		inputFields.add(divisor);
	}

	@Override
	protected String solve() {

		
		int _a = dividend.getInt();
		int _b = divisor.getInt();
		// Digits contain no letters, so the second replace only hits the b placeholder; 9 and 4
		// give "√9:√4 = ?".
		addEquationToSolution("\u221aa:\u221ab = ?".replace("a", _a+"").replace("b", _b+""));
		
		ExactNumber r = new ExactNumber(_a, _b);
		
		
		if (r.existRationalSqrt() ) {
			addBreakLineSolution();
			addEquationToSolution("\u221a"+_a+"="+Math.sqrt(_a));
			addEquationToSolution("\u221a"+_b+"="+Math.sqrt(_b));
			addBreakLineSolution();
			r = r.sqrt();
			// simplify() is called for its effect on r; its return value is not used.
			r.simplify();
			addEquationToSolution("\u221a#a:\u221a#b = #rootA:#rootB = #d"
					.replace("#a", _a + "")
					.replace("#rootA", MathFormatter.fmt(Math.sqrt(_a)))
					.replace("#b", _b+"")
					.replace("#rootB", MathFormatter.fmt(Math.sqrt(_b)))
					.replace("#d", r.toString())
			);
		} else {
			addBreakLineSolution();
			addTextToSolution(R.string.solution_roots_divide___rule, "\\$\\$\u221aa:\u221ab=\u221a{a:b}\\$\\$<br>");
			r.simplify();

			// The placeholder "#=" and the letter d are filled below, once it is known whether the
			// root of the simplified quotient is exact.
			String equation =  "\u221aa:\u221ab=\u221a{a:b}=\u221a{p}#=d"
			.replace("a", MathFormatter.fmt(_a))
			.replace("b", MathFormatter.fmt(_b))
			.replace("p", r.toString());
			
			// Checked again on the simplified quotient: for 8 and 2, if it prints as 4 the line
			// ends "√{4}=2"; otherwise "#=" becomes ≈ and d a five-place approximation.
			if (r.existRationalSqrt()) {
				equation = equation
				.replace("d", r.sqrt().toString())
				.replace("#=", "=");
				
			} else {
				equation = equation
				.replace("#=", "\u2248")
				.replace("d", r.sqrt().toStringApprox(5));
				
			}
			addEquationToSolution(equation);
			addBreakLineSolution();

		}
		

		
		return solution;

	}

}
