/*
 * Calculator screen built on MathExerciseActivity. It registers one formula field, and
 * customValidation parses that field into the DerivativeCalculator created in onCreate and checks
 * its variables. solve then prints the formula followed by one "=" line per evaluation step. solve
 * relies on the source set by a successful customValidation.
 */
package com.tortavex.emathematician.tools;

import android.os.Bundle;

import algebra.expression.ExpressionException;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.derivative.CodedException;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeCalculator;
import com.tortavex.emathematician.exercise.core.derivative.VariableCounter;
import com.tortavex.math.R;

import java.util.ArrayList;

/**
 * Calculator: evaluates a formula typed on the formula keyboard, step by step.
 */
public class CalculatorActivity extends MathExerciseActivity {

	/**
	 * Indexed by CodedException.getCode(), so the order must match the codes 0 to 3; any other
	 * code would throw ArrayIndexOutOfBoundsException.
	 */
	private static final int[] ERROR_MESSAGES = { R.string.message_divide_zero,
			R.string.message_functions_evaluate_square_root_from_nagativ_number,
			R.string.message_functions_evaluate_precision_not_enought,
			R.string.message_functions_evaluate_ln_from_not_positiv_number };

	private InputValidator formulaInput;
	private DerivativeCalculator expression;

	@Override
	protected boolean customValidation() {
		try {
			expression.setExpressionSource(formulaInput.getString());
		} catch (ExpressionException e) {
			showMessage(R.string.message_invalid_data_has_been_given);
			return false;
		}
		VariableCounter vc = new VariableCounter();
		vc.analyze(expression.getExpressionNode());
		// Fails unless containsOnlyXAndE holds and no x appears, since solve binds only e before
		// evaluating.
		if (!vc.containsOnlyXAndE() || vc.containsVariable("x")) {
			showMessage(R.string.message_invalid_data_has_been_given);
			return false;
		}
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_calculator;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		expression = new DerivativeCalculator();
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		formulaInput = new InputValidator(this.findViewById(R.id.editText1), 4);
		inputs.add(formulaInput);
	}

	@Override
	protected String solve() {
		addEquationToSolution(expression.toJqMathString());
		expression.prepareForEvaluation("e", ExactNumber.getE());
		try {
			// Each step that returns true adds the current form, so the first line shown is the
			// unevaluated formula.
			while (expression.evaluationStep()) {
				addEquationToSolution("=" + expression.toJqMathString());
			}
		} catch (CodedException e) {
			// On a coded error, stepping stops; the lines already added stay and the error message
			// follows them.
			addBreakLineSolution(2);
			addTextToSolution(ERROR_MESSAGES[e.getCode()]);
		}
		return solution;
	}

}
