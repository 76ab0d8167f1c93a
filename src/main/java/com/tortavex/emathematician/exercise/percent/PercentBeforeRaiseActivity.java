/*
 * Finds the original price before a raise of p percent, given the raised price a. Because a stands
 * for (100 + p)%, the original is x = a·100/(100 + p). customValidation bounds both inputs. solve
 * shows the percentage sum, performs the division and appends the result with the currency text to
 * the inherited solution string.
 */
package com.tortavex.emathematician.exercise.percent;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class PercentBeforeRaiseActivity extends MathExerciseActivity {
	
	private InputValidator percentP;
	private InputValidator price;

	@Override
	protected boolean customValidation() {
		ExactNumber percentP = ExactNumber.parse(this.percentP.getString());
		ExactNumber price = ExactNumber.parse(this.price.getString());
		
		if(percentP.getSignum() <= 0) {
			this.showMessage(R.string.message_percents_provide_positive_percent);
			return false;
		}
		
		// The limits are: price at most 99999999 and above 1, and percentage positive and at most
		// 10000. The price has no separate sign test; the '<= 1' check below also rejects zero and
		// negative prices.
		if(price.getDouble() > 99999999) {
			this.showMessage(R.string.message_percents_provide_smaller_price);
			return false;
		}
		
		if(percentP.getDouble() > 10000) {
			this.showMessage(R.string.message_percents_provide_smaller_percent);
			return false;
		}
		
		if(price.getDouble() <= 1) {
			this.showMessage(R.string.message_percents_provide_bigger_price);
			return false;
		}
		
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_percent_before_raise;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		this.percentP = new InputValidator(findViewById(R.id.editText1), 3);
		this.price = new InputValidator(findViewById(R.id.editText2), 3);
		
		fields.add(percentP);
		fields.add(price);
	}

	@Override
	protected String solve() {
		ExactNumber p = ExactNumber.parse(this.percentP.getString());
		ExactNumber a = ExactNumber.parse(this.price.getString());
		
		this.addTextToSolution(R.string.solution_percents_before_reise___input, new ExactNumber[]{a});
		this.addBreakLineSolution(2);
		this.addEquationToSolution("100%+" + p + "%=" + p.add(100) + "%");
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_percents_before_reise___question, new ExactNumber[]{p.add(100), a});
		this.addBreakLineSolution(2);
		
		// p=25 and a=250 give a divisor of 125 and x = 25000/125 = 200.
		ExactNumber x = a.multiply(100).divide(p.add(100));
		
		// The 'p' placeholder receives 100 + p, so the line reads x = a/(100+p)·100.
		this.addEquationToSolution("x=a/p·100=#x".replace("p", p.add(100).toString())
				.replace("a", a.toString())
				.replace("#x", x.toStringApprox(2)));
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_percents_before_reise___summary);
		this.addBreakLineSolution(2);
		// Here the answer uses x's plain toString rather than toStringApprox(2), and it has no '$'
		// delimiters.
		solution += SolutionFormatter.wrapInSingleTableCell(x + this.getString(R.string.exercise_percents_currency));
		
		return solution;
	}

}
