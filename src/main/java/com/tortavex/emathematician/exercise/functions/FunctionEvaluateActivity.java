/*
 * Evaluates a user-entered function of x at a user-given x and writes every intermediate form.
 * Validation checks x as a number first, then parses the function into the shared
 * DerivativeCalculator and allows only x and e as variables. solve substitutes x, then repeats
 * single evaluation steps and prints the expression after each one until no step is left. A
 * CodedException stops the evaluation and ends the solution with an explanatory message instead of
 * a result.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;

import algebra.expression.ExpressionException;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.derivative.CodedException;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeCalculator;
import com.tortavex.emathematician.exercise.core.derivative.VariableCounter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class FunctionEvaluateActivity extends MathExerciseActivity {

	private InputValidator functionInput;
	private InputValidator xInput;
	private DerivativeCalculator expression;

	@Override
	protected boolean customValidation() {
		// The function is parsed only when x is a valid number, so a bad x never replaces the
		// stored expression.
		if (NumberInputValidator.isNumberValid(this, xInput.getString(), "x")) {
			try {
				expression.setExpressionSource(functionInput.getString());
			} catch (ExpressionException e) {
				showMessage(R.string.message_invalid_function_of_x);
				return false;
			}
			VariableCounter vc = new VariableCounter();
			vc.analyze(expression.getExpressionNode());
			if (!vc.containsOnlyXAndE()) {
				showMessage(R.string.message_type_function_of_x);
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_evaluate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		expression = new DerivativeCalculator();
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		functionInput = new InputValidator(this.findViewById(R.id.editText1), 4);
		xInput = new InputValidator(this.findViewById(R.id.editText2), 0);

		inputs.add(functionInput);
		inputs.add(xInput);
	}

	@Override
	protected String solve() {
		addTextToSolution(R.string.solution_function_evaluate___equation);
		addEquationToSolution("f(x)=" + expression.toJqMathString());
		addBreakLineSolution();
		// x is parsed again here from the field, because validation only checked it.
		ExactNumber x = ExactNumber.parse(xInput.getString());
		addTextToSolution(R.string.solution_function_evaluate___get_value, x);
		// After substitution the printed expression shows the number in place of x, so x=2 prints
		// f(2)=... on each line.
		expression.prepareForEvaluation("x", x);
		addEquationToSolution("f(" + x + ")=" + expression.toJqMathString());
		try {
			// evaluationStep returns false when no further step applies, which leaves the last
			// printed line as the value.
			while (expression.evaluationStep()) {
				addEquationToSolution("f(" + x + ")=" + expression.toJqMathString());
			}
		} catch (CodedException e) {
			addBreakLineSolution(2);
			// The code selects the reason: 0 is division by zero, 1 a square root of a negative
			// number, 2 insufficient precision and 3 a logarithm of a non-positive number. Any
			// other code adds no reason, but the break message is still appended.
			switch (e.getCode()) {
			case 0:
				addTextToSolution(R.string.message_divide_zero);
				break;
			case 1:
				addTextToSolution(R.string.message_functions_evaluate_square_root_from_nagativ_number);
				break;
			case 2:
				addTextToSolution(R.string.message_functions_evaluate_precision_not_enought);
				break;
			case 3:
				addTextToSolution(R.string.message_functions_evaluate_ln_from_not_positiv_number);
				break;
			default:
				break;
			}
			addTextToSolution(" ");
			addTextToSolution(R.string.message_functions_evaluate_break);
		}
		return solution;
	}

}
