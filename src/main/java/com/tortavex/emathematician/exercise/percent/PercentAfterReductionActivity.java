/*
 * Solves problems where a price a is reduced by p percent: the reduction x = p/100·a is worked out
 * and subtracted from a. customValidation parses both inputs and requires a positive price and a
 * percentage above zero and below 100, within a magnitude limit. solve parses the inputs again,
 * states the rule, substitutes the numbers and appends the reduced price with the currency text to
 * the inherited solution string. registerInputFields must have bound both fields before validation
 * or solving.
 */
package com.tortavex.emathematician.exercise.percent;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class PercentAfterReductionActivity extends MathExerciseActivity {

	private InputValidator percentP;
	private InputValidator priceA;
	
	@Override
	protected boolean customValidation() {
		ExactNumber percentP = ExactNumber.parse(this.percentP.getString());
		ExactNumber price = ExactNumber.parse(this.priceA.getString());
		
		if(price.getSignum() <= 0) {
			this.showMessage(R.string.message_percents_provide_positive_price);
			return false;
		}
		
		if(percentP.getSignum() <= 0) {
			this.showMessage(R.string.message_percents_provide_positive_percent);
			return false;
		}
		
		// Refusing percentages of 100 or more keeps the reduced price a − x positive, since x =
		// p·a/100 is then below a.
		if(percentP.getDouble() >= 100) {
			this.showMessage(R.string.message_percents_provide_smaller_percent);
			return false;
		}

		// |log10(p/100)| > 9 means p/100 is below 10^-9 or above 10^9. Since p is already under
		// 100, only the small side can trigger; for example, p=10^-8 gives |−8 − 2| = 10.
		if (Math.abs(Math.log10(percentP.getDouble()) + Math.log10(0.01)) > 9) {
			this.showMessage(R.string.message_invalid_number_too_long);
			return false;
		}
		
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_percent_after_reduction;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		this.percentP = new InputValidator(findViewById(R.id.editText2), 3);
		this.priceA = new InputValidator(findViewById(R.id.editText1), 3);
		
		fields.add(percentP);
		fields.add(priceA);
	}

	@Override
	protected String solve() {
		ExactNumber percentP = ExactNumber.parse(this.percentP.getString());
		ExactNumber price = ExactNumber.parse(this.priceA.getString());
		
		this.addTextToSolution(R.string.solution_percents_after_reduction___rule, new ExactNumber[]{percentP, price});
		this.addEquationToSolution("x = p/100·a");
		
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_percents_after_reduction___substitute);
		
		// p=20 and a=150 give x=30, so the reduced price r below is 120.
		ExactNumber x = percentP.multiply(price).divide(100);
		this.addEquationToSolution("x=p/100·a=#x".replace("p", percentP.toString())
				.replace("a", price.toString()).replace("#x", x.toStringApprox(2)));
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_percents_after_reduction___remove_from_original,
				new String[]{price.toString(),
				x.toStringApprox(2)});
		
		ExactNumber r = price.substract(x);
		this.addEquationToSolution("#a#v-#p#v=#r#v".replace("#v", this.getString(R.string.exercise_percents_currency))
				.replace("#a", price.toString())
				.replace("#p", x.toStringApprox(2))
				.replace("#r", r.toStringApprox(2)));
		
		this.addBreakLineSolution();
		
		// The result is added directly to the solution string in one table cell, between '$' signs
		// and followed by the currency text.
		solution += SolutionFormatter.wrapInSingleTableCell("$" +
				r.toStringApprox(2) + "$" + this.getString(R.string.exercise_percents_currency));
		
		return solution;
	}

}
