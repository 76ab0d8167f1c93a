/*
 * Simulates a chosen number of fair six-sided die rolls and builds an HTML solution that shows the
 * count per face, then the mean, the variance and the standard deviation, each expanded step by
 * step. On API 11 and later the roll count comes from a NumberPicker over a fixed list of values;
 * on older devices it comes from a validated text field. onCreate, registerInputFields,
 * customValidation and solve all branch on the same SDK check, so exactly one of the two input
 * fields is ever set. solve appends everything to the inherited solution string and returns it.
 */
package com.tortavex.emathematician.exercise.stats;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class StatisticsDiceSimulationActivity extends MathExerciseActivity {
	/**
	 * Choices shown by the picker, indexed 0 to 27; solve parses the selected entry back into the
	 * roll count, so each entry must be a plain integer.
	 */
	private final String rollOptions[] = new String[] { "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "10", "20", "30", "40", "50", "60", "70",
			"80", "90", "100", "200", "300", "400", "500", "600", "700", "800",
			"900", "1000" };
	private InputValidator inputField = null;
	private NumberPicker rollsPicker = null;

	@Override
	protected boolean customValidation() {
		// Only the text-field path needs a check, because every picker entry is already a positive
		// count.
		if (Build.VERSION.SDK_INT < 11) {
			if (!NumberInputValidator.isNumberPositive(this,
					inputField.getString())) {
				showMessage(R.string.message_statistics_simulation_provide_positive_rolls_amount);
				return false;
			}
		}
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_statistic_dice_simulation;
	}

	@TargetApi(11)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 11) {
			rollsPicker = (NumberPicker) findViewById(R.id.numberPicker1);
			rollsPicker.setDisplayedValues(rollOptions);
			// The range 0 to 27 must match the 28 entries of rollOptions; the default index 9
			// shows "10".
			rollsPicker.setMaxValue(27);
			rollsPicker.setMinValue(0);
			rollsPicker.setValue(9);
			rollsPicker.setWrapSelectorWheel(false);
		}
	}

	@Override
	protected void registerInputFields(final ArrayList<InputValidator> fields) {
		if (Build.VERSION.SDK_INT < 11) {
			inputField = new InputValidator(
					findViewById(R.id.editText1),
					2);
			fields.add(inputField);
		}
	}

	@TargetApi(11)
	@Override
	protected String solve() {
		int rolls = 0;
		if (Build.VERSION.SDK_INT < 11) {
			rolls = inputField.getInt();
		} else {
			// The picker value is an index into rollOptions, not the count itself; index 18, for
			// example, gives 100 rolls.
			rolls = Integer.parseInt(rollOptions[rollsPicker.getValue()]);
		}

		addTextToSolution(R.string.solution_statistic_dice___amount, rolls);
		addBreakLineSolution();
		addBreakLineSolution();
		final String header1 = getString(R.string.solution_statistic_dice___header_1);
		final String header2 = getString(R.string.solution_statistic_dice___header_2);
		solution += "<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolor=\"#CCCCCC\">";
		solution += "<tr><td>" + header1 + "</td><td>" + header2 + "</td></tr>";
		// The #1 to #6 placeholders are filled with the face counts once the rolls are done. Each
		// placeholder has a single digit, so "#1" never matches inside another placeholder.
		solution += "<tr><td>1</td><td>#1</td></tr>";
		solution += "<tr><td>2</td><td>#2</td></tr>";
		solution += "<tr><td>3</td><td>#3</td></tr>";
		solution += "<tr><td>4</td><td>#4</td></tr>";
		solution += "<tr><td>5</td><td>#5</td></tr>";
		solution += "<tr><td>6</td><td>#6</td></tr>";
		solution += "</table>";
		final int[] results = new int[6];

		for (int i = 0; i < rolls; i++) {
			// Math.random() * 6 lies in [0, 6), so the cast gives an index from 0 to 5 for faces 1
			// to 6.
			results[(int) (Math.random() * 6)] += 1;
		}

		for (int i = 1; i <= 6; i++) {
			solution = solution.replaceAll("#" + i, String.valueOf(results[i-1]));
		}

		addBreakLineSolution();

		addTextToSolution(R.string.solution_statistic_dice___mean);

		addBreakLineSolution();
		addBreakLineSolution();
		String dice = "1\u00b7" + results[0] + "+2\u00b7" + results[1]
				+ "+3\u00b7" + results[2] + "+4\u00b7" + results[3] + "+5\u00b7"
				+ results[4] + "+6\u00b7" + results[5];
		// The weighted sum of the faces is the numerator of the mean. For example, counts
		// 2,1,3,1,2,1 over 10 rolls give 2+2+9+4+10+6 = 33, so the mean is 33/10.
		int diceEval = results[0] + results[1] * 2 + results[2] * 3
				+ results[3] * 4 + results[4] * 5 + results[5] * 6;
		addEquationToSolution("x={" + dice + "}/" + rolls);
		addBreakLineSolution();

		addEquationToSolution("x={" + diceEval + "}/" + rolls);
		addBreakLineSolution();

		ExactNumber meanExact = new ExactNumber(diceEval, rolls);
		// The reduced fraction is printed only when simplify() returns true, which avoids
		// repeating the previous line.
		if (meanExact.simplify()) {
			addEquationToSolution("x=" + meanExact);
			addBreakLineSolution();
		}

		// A decimal approximation is added only for a non-integer mean; 33/10 shows as about 3.3.
		if (!meanExact.isInt()) {
			addEquationToSolution("x\u2248" + meanExact.toStringApprox(3));
			addBreakLineSolution();
		}

		if (rolls == 1) {
			addEquationToSolution("x=" + meanExact);
			addBreakLineSolution();
		}

		addTextToSolution(R.string.solution_statistic_dice___variance);

		addBreakLineSolution();
		addBreakLineSolution();
		// Builds the population variance formula, the sum of count·(face − mean)² divided by
		// rolls, in stages: first with the mean substituted, then the differences, then their
		// squares, then the weighted products, then their sum.
		String varianceStr = "";
		for (int i = 1; i <= 6; i++) {
			varianceStr += results[i - 1] + "(" + i + "-"
					+ meanExact.toString(17) + ")^2";
			if (i < 6) {
				varianceStr += "+";
			}
		}

		addEquationToSolution("\u03c3^2={" + varianceStr + "}/" + rolls);
		addBreakLineSolution();

		ExactNumber[] exact = new ExactNumber[6];
		varianceStr = "";
		for (int i = 1; i <= 6; i++) {
			// exact keeps each face's running term from stage to stage: first the difference, then
			// its square, then that square times the count. Later loops build on the earlier ones,
			// so their order matters.
			exact[i - 1] = ExactNumber.getFromInt(i).substract(meanExact);
			varianceStr += results[i - 1] + "\u00b7"
					+ exact[i - 1].toString(17) + "^2";
			if (i < 6) {
				varianceStr += "+";
			}
		}

		addEquationToSolution("\u03c3^2={" + varianceStr + "}/" + rolls);
		addBreakLineSolution();

		varianceStr = "";
		for (int i = 1; i <= 6; i++) {
			exact[i - 1] = exact[i - 1].pow(ExactNumber.getFromInt(2));
			varianceStr += results[i - 1] + "\u00b7"
					+ exact[i - 1].toString(16);
			if (i < 6) {
				varianceStr += "+";
			}
		}

		addEquationToSolution("\u03c3^2={" + varianceStr + "}/" + rolls);
		addBreakLineSolution();

		varianceStr = "";
		ExactNumber sum = ExactNumber.getFromInt(0);
		for (int i = 1; i <= 6; i++) {
			exact[i - 1] = exact[i - 1].multiply(results[i - 1]);
			varianceStr += exact[i - 1].toString(1);
			if (i < 6) {
				varianceStr += "+";
			}
		}

		addEquationToSolution("\u03c3^2={" + varianceStr + "}/" + rolls);
		addBreakLineSolution();

		for (int i = 0; i < 6; i++) {
			sum = sum.add(exact[i]);
		}

		addEquationToSolution("\u03c3^2={" + sum + "}/" + rolls);
		addBreakLineSolution();

		// The variance stays an exact fraction, so the next step can test for a rational square
		// root.
		ExactNumber variance = sum.divide(ExactNumber.getFromInt(rolls));

		addEquationToSolution("\u03c3^2=" + variance);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_statistic_dice___standard_deviation);

		addBreakLineSolution();
		addBreakLineSolution();

		// An exact root is shown when the variance has a rational square root, with an
		// approximation added only if that root is not an integer; otherwise only the
		// approximation is shown.
		if (variance.existRationalSqrt()) {
			ExactNumber rVar = variance.sqrt();
			if (rVar.isInt()) {
				addEquationToSolution("\u03c3=\u221a{" + variance + "}=" + rVar);
			} else {
				addEquationToSolution("\u03c3=\u221a{" + variance + "}=" + rVar
						+ "\u2248" + rVar.toStringApprox(3));
			}
		} else {
			addEquationToSolution("\u03c3=\u221a{" + variance + "}\u2248"
					+ variance.sqrt().toStringApprox(3));
		}

		return solution;
	}
}
