/*
 * Lets the user enter a function of x and writes its derivative as a sequence of steps. Validation
 * parses the text into the shared DerivativeCalculator and rejects any variables other than x and
 * e. solve never re-reads the input field; it works on the expression parsed during validation.
 * Each simplification pass is printed together with the rules it applied.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.widget.EditText;

import algebra.expression.ExpressionException;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeCalculator;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeRules;
import com.tortavex.emathematician.exercise.core.derivative.VariableCounter;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.List;

public class FunctionDerivativeActivity extends MathExerciseActivity {

	private InputValidator functionInput;
	/**
	 * Created in onCreate and reused; each validation replaces its source.
	 */
	private DerivativeCalculator expression;

	@Override
	protected boolean customValidation() {
		try {
			expression.setExpressionSource(functionInput.getString());
		} catch (ExpressionException e) {
			showMessage(R.string.message_invalid_function_of_x);
			return false;
		}
		// Parsing can succeed for expressions with other variables, so the variable set is checked
		// separately.
		VariableCounter vc = new VariableCounter();
		vc.analyze(expression.getExpressionNode());
		if (!vc.containsOnlyXAndE()) {
			showMessage(R.string.message_type_function_of_x);
			return false;
		}
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_derivative;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		expression = new DerivativeCalculator();
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		EditText editText = (EditText) this.findViewById(R.id.editText1);
		functionInput = new InputValidator(editText, 4);
		inputs.add(functionInput);
	}

	@Override
	protected String solve() {
		addEquationToSolution("f(x)=" + expression.toJqMathString());
		addBreakLineSolution();
		addTextToSolution(R.string.solution_function_derivative___lets_calculate);
		addEquationToSolution("f\\'(x)=[" + expression.toJqMathString() + "]\\'");
		addBreakLineSolution();
		// derive sets up the derivative. The loop keeps calling simplifyDerivative while it
		// reports a change and prints the expression after each pass.
		expression.derive();
		while (expression.simplifyDerivative()) {
			// The number of rule ids from the last pass picks the heading: one rule or several. An
			// empty list prints no heading and no rule lines, only the new expression.
			List<Integer> rules = expression.getLastDeriveOperation();
			if (rules.size() == 1) {
				addTextToSolution(R.string.solution_function_derivative___use_rule);
				addBreakLineSolution();
			} else if (rules.size() > 1) {
				addTextToSolution(R.string.solution_function_derivative___use_more_rules);
				addBreakLineSolution();
			}
			for (int i = 0; i < rules.size(); i++) {
				// Each rule's formula is wrapped in $...$ inside a coloured bullet span so it
				// renders as math within the text.
				addTextToSolution("<span style=\"color: #ffffb8;\">&nbsp;●$"
						+ DerivativeRules.getJQMathForRule(rules.get(i)) + "$</span>");
				addBreakLineSolution();
			}
			addEquationToSolution("f\\'(x)=" + expression.toJqMathString());
			addBreakLineSolution(2);
		}
		return solution;
	}

}
