/*
 * Computes a given percentage of a whole number and builds a step-by-step explanation of the
 * result. registerInputFields creates the two input validators and stores them in fields, so it
 * must run before customValidation and solve, which both read them. customValidation rejects
 * inputs whose result would be too large. solve then either reports a shortcut for a zero input or
 * 100 percent, or walks through the rule, the substituted values and the exact result.
 */
package com.tortavex.emathematician.exercise.percent;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class PercentCalculateActivity extends MathExerciseActivity {
	private InputValidator firstInput;
	private InputValidator secondInput;

	@Override
	protected boolean customValidation() {
		int percents = firstInput.getInt();
		int number = secondInput.getInt();

		// The two logarithms add up to log10 of percents·number/100, the size of the result; for
		// example, 150 and 800000000 give 1.2e9, whose logarithm is about 9.08, so they are
		// rejected. A zero input yields negative infinity and passes, leaving that case to solve.
		double numberOfDigitsInPercents = Math.log10(percents * 0.01);
		double numberOfDigitsInNumber = Math.log10(number);
		double numberOfSignificantDigits = numberOfDigitsInPercents + numberOfDigitsInNumber;
		if (numberOfSignificantDigits > 9.) {
			showMessage(R.string.message_percents_provide_smaller_digit);
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_percent_calculate;
	}
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputFields) {
		firstInput = new InputValidator(this.findViewById(R.id.editText1), 2);
		secondInput = new InputValidator(this.findViewById(R.id.editText2), 2);
		inputFields.add(firstInput);
		inputFields.add(secondInput);
	}
	
	@Override
	protected String solve() {
		int percents = firstInput.getInt();
		int number = secondInput.getInt();
		// Set when a zero or 100 percent shortcut explains the answer. The zero-number test comes
		// first, so it wins when both inputs are zero.
		boolean solved = false;
		
		// Check if number is zero
		if (number == 0) {
			addTextToSolution(R.string.solution_percents_percent_from_number___primitive_zero_number);
			solved = true;
		}
		else if(percents == 0) {
			addTextToSolution(R.string.solution_percents_percent_from_number___primitive_zero_percent);
			solved = true;
		}
		else if (percents == 100) {
			addTextToSolution(R.string.solution_percents_percent_from_number___primitive_100_procent, number, number);
			solved = true;
		}
		
		if (!solved) {
			addTextToSolution(R.string.solution_percents_percent_from_number___question, percents, number);
			addBreakLineSolution(2);
			addTextToSolution(R.string.solution_percents_percent_from_number___rule);
			addEquationToSolution("p/100·a");
			addBreakLineSolution();
			addTextToSolution(R.string.solution_percents_percent_from_number___substitute);
			// Exact arithmetic keeps fractions; 25 percent of 80 becomes 25/100·80 = 20, shown as
			// 25/100·80=20, and only this full path wraps the result in a table cell.
			ExactNumber result = ExactNumber.getFromInt(percents).divide(100).multiply(number);
			addEquationToSolution("p/100·a=d".replace("p", Integer.toString(percents))
													.replace("a", Integer.toString(number))
													.replace("d", result.toString()));
			addBreakLineSolution();
			addTextToSolution(R.string.solution_percents_percent_from_number___summary, percents, number);
			addBreakLineSolution(2);
			solution += SolutionFormatter.wrapInSingleTableCell(result.toString());
		}
		
		return solution;
	}
	
	
}
