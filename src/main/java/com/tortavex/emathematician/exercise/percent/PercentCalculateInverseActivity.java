/*
 * Finds the whole number of which a given percentage equals a given part, and builds a
 * step-by-step explanation. registerInputFields creates the two input validators that
 * customValidation and solve both read, so it must run before them. customValidation refuses a
 * zero percentage, which solve later divides by, and refuses overly large inputs. solve then
 * reports a shortcut for 100 percent or a zero part, or otherwise states the rule, substitutes the
 * values and gives the exact answer in bold.
 */
package com.tortavex.emathematician.exercise.percent;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class PercentCalculateInverseActivity extends MathExerciseActivity {
	private InputValidator firstInput;
	private InputValidator secondInput;

	@Override
	protected boolean customValidation() {
		int percents = firstInput.getInt();
		int part = secondInput.getInt();

		if (percents == 0) {
			showMessage(R.string.message_percents_provide_positive_percent);
			return false;
		}
		
		// The logarithms sum to log10 of percents·100·part, so inputs with that product above 1e9
		// are refused; for example, 50 and 300000 give 1.5e9 and are rejected. A zero part gives
		// negative infinity and passes, leaving that case to solve.
		double numberOfDigitsInNumber = Math.log10(percents * 100);
		double numberOfDigitsInPart = Math.log10(part);
		double numberOfSignificantDigits = numberOfDigitsInNumber + numberOfDigitsInPart;
		if (numberOfSignificantDigits > 9.) {
			showMessage(R.string.message_percents_provide_smaller_digit);
			return false;
		}
		
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_percent_inverse;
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
		int part = secondInput.getInt();
		boolean solved = false;
		
		if (percents == 100) {
			addTextToSolution(R.string.solution_percents_number_from_percent___primitive_100);
			addEquationToSolution("x="+part);
			solved = true;
		}
		else if (part == 0) {
			addTextToSolution(R.string.solution_percents_number_from_percent___primitive_0);
			addEquationToSolution("x=0");
			solved = true;
		}
		
		if (!solved) {
			addTextToSolution(R.string.solution_percents_number_from_percent___question, percents, part);
			addBreakLineSolution(2);
			addTextToSolution(R.string.solution_percents_number_from_percent___rule);
			addEquationToSolution("x=y/p·100");
			addBreakLineSolution();
			addTextToSolution(R.string.solution_percents_number_from_percent___substitute, part, percents);
			// Computes part·100/percents; percents 30 and part 12 give 1200/30 = 40. In the
			// template, p and a are substituted before #x, and the leading x= is left as it is
			// because only the literal #x is replaced.
			ExactNumber answer = ExactNumber.getFromInt(part).multiply(100).divide(percents);
			addEquationToSolution("x=a/p·100=#x"
									.replace("p", percents+"")
									.replace("a", part+"")
									.replace("#x", answer.toString()));
			addBreakLineSolution();
			addTextToSolution(R.string.solution_percents_number_from_percent___summary, part+"", percents+"", "<b>"+answer.toString()+"</b>");
		}
		
		return solution;
	}
	
	
}
