/*
 * Finds the root of f(x)=ax+b from two entered coefficients and writes the steps. Validation
 * accepts any pair where one coefficient is zero. Otherwise it refuses pairs whose magnitudes are
 * more than nine powers of ten apart. solve covers four cases: the constant function, b=0, a=1,
 * and the general path that moves b and divides by a.
 */
package com.tortavex.emathematician.exercise.functions;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class FunctionLinearRootActivity extends MathExerciseActivity {

	private InputValidator coefficientAInput;
	private InputValidator coefficientBInput;

	@Override
	protected boolean customValidation() {
		if (NumberInputValidator.isNumberValid(this, coefficientAInput.getString(), "a")) {
			if (NumberInputValidator.isNumberValid(this, coefficientBInput.getString(), "b")) {
				ExactNumber a = ExactNumber.parse(coefficientAInput.getString());
				ExactNumber b = ExactNumber.parse(coefficientBInput.getString());
				// A zero coefficient would make log10 return negative infinity, so these pairs
				// skip the magnitude check.
				if (a.equalsInt(0) || b.equalsInt(0)) {
					return true;
				}
				// diff is the gap in decimal orders of magnitude. a=1 and b=1e10 give 10, which is
				// above 9, so the pair is refused.
				double diff = Math.abs(Math.log10(Math.abs(b.getDouble())) - Math.log10(Math.abs(a.getDouble())));
				if (diff > 9) {
					// The sign of |a|-|b| shows which coefficient is larger and so which message
					// to show.
					ExactNumber d = a.abs().substract(b.abs());
					if (d.getSignum() > 0) {
						showMessage(R.string.message_functions_linear_root_smaller_a);
					} else {
						showMessage(R.string.message_functions_linear_root_bigger_a);
					}
					return false;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_linear_root;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		coefficientAInput = new InputValidator(this.findViewById(R.id.editText1), 0);
		coefficientBInput = new InputValidator(this.findViewById(R.id.editText2), 0);
		inputs.add(coefficientAInput);
		inputs.add(coefficientBInput);
	}

	@Override
	protected String solve() {
		ExactNumber a = ExactNumber.parse(coefficientAInput.getString());
		ExactNumber b = ExactNumber.parse(coefficientBInput.getString());
		a.simplify();
		b.simplify();
		addTextToSolution(R.string.solution_function_root_linear___equation);
		addEquationToSolution("f(x)=" + MathFormatter.linearFormula(a, b));
		addBreakLineSolution();
		// With a=0 there is no x term. b=0 makes every real number a root, and any other b leaves
		// none.
		if (a.getSignum() == 0) { //constant function
			addBreakLineSolution();
			if (b.getSignum() == 0) {
				addTextToSolution(R.string.solution_function_root_linear___primitive_R);
			} else {
				addTextToSolution(R.string.solution_function_root_linear___primitive_empty);
			}
			return solution;
		} else { //calculate roots
			addTextToSolution(R.string.solution_function_root_linear___rule);
			addEquationToSolution("" + MathFormatter.linearFormula(a, b) + "=0");
			addBreakLineSolution();
			// b=0 reduces the equation to ax=0 with a non-zero, so 0 is the root.
			if (b.getSignum() == 0) { //if b is 0, the root is 0
				addTextToSolution(R.string.solution_function_root_linear___primitive_b_null);
				return solution;
			}
			addTextToSolution(R.string.solution_function_root_linear___move_to_right, b);
			// Moving b to the right side flips its sign, so for 2x-6=0 the right side becomes 6.
			b = b.negate();
			addEquationToSolution("" + MathFormatter.linearFormula(a, new ExactNumber(0, 1)) + "=" + b.toString());
			addBreakLineSolution();
			if (a.equalsInt(1)) {
				addTextToSolution(R.string.solution_function_root_linear___summary);
				addEquationToSolution("x_0 = " + b.toString());
				return solution;
			} else {
				addTextToSolution(R.string.solution_function_root_linear___divide_by, a);
				addEquationToSolution("x=" + b.toString() + ":" + a.toString(true));
				// The division gives the root: 6:2 = 3. a is non-zero on this path.
				b = b.divide(a);
				addEquationToSolution("x=" + b.toString());
				addBreakLineSolution();
				addTextToSolution(R.string.solution_function_root_linear___summary);
				addEquationToSolution("x_0 = " + b.toString());
				return solution;
			}
		}
	}

}
