/*
 * Multiplies two square roots by the rule √a·√b=√{a·b} and writes the steps into the solution
 * text. customValidation refuses pairs whose product would be too large. solve then shows the rule
 * and the combined root. It finishes with either an exact integer root or a decimal approximation.
 */
package com.tortavex.emathematician.exercise.roots;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class RootsMultiplyActivity extends MathExerciseActivity {
	private InputValidator firstFactor, secondFactor;
	
	@Override
	protected boolean customValidation() {
		boolean valid = true;
		// read the inputs from the user
		int _a = firstFactor.getInt();
		int _b = secondFactor.getInt();
		
		// The log sum caps the product at 10^9, below the int limit, so _a * _b in solve stays in
		// range; a zero factor gives negative infinity and passes.
		if( Math.log10(_a)+Math.log10(_b) > 9) {
			showMessage(R.string.message_root_provide_smaller_digits);
			valid = false;
		}
		return valid;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_roots_mul;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		firstFactor = new InputValidator(findViewById(R.id.editText1), 2);
		secondFactor = new InputValidator(findViewById(R.id.editText2), 2);
		inputFields.add(firstFactor);
		inputFields.add(secondFactor);
		
	}
	
	@Override
	protected String solve() {
	
		int _a = firstFactor.getInt();
		int _b = secondFactor.getInt();
		
		// calculate product
		int _c =  _a * _b;
		
		addEquationToSolution("√a·√b = ?".replace("a", _a+"").replace("b", _b+""));
		addBreakLineSolution();
		addTextToSolution(R.string.solution_roots_multiply___rule, "\\$\\$√a·√b=√{a·b}\\$\\$");
		// For 3 and 12 this reads √3·√12=√{3·12}=√36.
		addEquationToSolution("√a·√b=√{a·b}=√c"
				.replace("a", _a+"")
				.replace("b", _b+"")
				.replace("c", _c+"")
		);
		
		// 0 and 1 equal their own roots, so they are written without a square-root test.
		if (_c == 0 || _c == 1) {
			addBreakLineSolution();
			addEquationToSolution("√"+_c+"="+_c);
		} else {
			double root = Math.sqrt(_c);
			// Exact only when the root has no fraction part: 3 and 12 give √36=6, while 2 and 3
			// give √{6}≈ followed by Math.pow's decimal value.
			if ((int) root == root) {
				String eq = "√c=rootC"
						.replace("rootC", ((int) root)+"")
						.replace("c", _c+"");
				addBreakLineSolution();
				addEquationToSolution(eq);
			} else {
				addBreakLineSolution();
				addTextToSolution(R.string.solution_roots_multiply___no_integer_solution);
				addEquationToSolution("√{"+_c+"}≈"+Math.pow(_c, .5));
			}
		}
		
		return solution;

	}

}
