/*
 * Computes n! for n from 0 to 100 with BigDecimal and renders it twice: once as a product written
 * in one line, and once as a recurrence table where each row multiplies the previous factorial by
 * the next integer. The input comes from a NumberPicker on API 11 and later, or from a validated
 * text field on older devices. solve fills an array of every intermediate factorial so the
 * recurrence rows can reuse them, then returns the accumulated HTML.
 */
package com.tortavex.emathematician.exercise.stats;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class StatisticsFactionalActivity extends MathExerciseActivity {
	private InputValidator inputField = null;
	private NumberPicker factorialPicker = null;

	@Override
	protected boolean customValidation() {
		if (Build.VERSION.SDK_INT < 11) {
			final int n = inputField.getInt();
			// This enforces the same 0 to 100 bound that the picker sets in onCreate.
			if (n < 0 || n > 100) {
				showMessage(R.string.message_statistics_permutation_n_less_100);
				return false;
			}
		}
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_statistics_factional;
	}

	@TargetApi(11)
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		if (Build.VERSION.SDK_INT >= 11) {
			factorialPicker = (NumberPicker) findViewById(R.id.numberPicker1);
			factorialPicker.setMaxValue(100);
			factorialPicker.setMinValue(0);
			factorialPicker.setValue(10);
			factorialPicker.setWrapSelectorWheel(false);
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
		int n = 0;
		if (Build.VERSION.SDK_INT < 11) {
			n = inputField.getInt();
		} else {
			n = factorialPicker.getValue();
		}
		// 0! and 1! return a single equation without the rule or recurrence text.
		if (n == 0) {
			return "$$0!=1$$";
		} else if (n == 1) {
			return "$$1!=1$$";
		}
		addTextToSolution(R.string.solution_statistic_permutation___rule, n);
		addBreakLineSolution();
		addBreakLineSolution();
		BigDecimal factorial = new BigDecimal(1);
		// v[k] holds (k+1)!, so v[0] is 1! and v[n-1] is n!, which equals the final value of
		// factorial.
		BigDecimal v[] = new BigDecimal[n];
		v[0] = factorial;
		for (int i = 2; i <= n; i++) {
			factorial = factorial.multiply(new BigDecimal(i));
			v[i - 1] = factorial;
		}
		String s = "1\u00b72\u00b73\u00b7\u2026\u00b7" + (n - 2) + "\u00b7"
				+ (n - 1) + "\u00b7" + n + " = ";
		// Up to 5 the full product is written out. Each factor takes two characters including its
		// dot, so substring(0, 2n−1) cuts after factor n; for n = 3 that keeps "1·2·3".
		if (n < 6) {
			s = "1\u00b72\u00b73\u00b74\u00b75".substring(0, 2 * n - 1) + " = ";
		}
		String grouped = MathFormatter.threeGroups(factorial.toString());
		// The spaces that threeGroups inserts between digit groups are replaced with thin-space
		// entities for the HTML output.
		grouped = grouped.replaceAll(" ", "&#8201;");
		addTextToSolution(n + "!=" + s + grouped);
		addBreakLineSolution();
		addBreakLineSolution();
		addTextToSolution(R.string.solution_statistic_permutation___recurence);
		addBreakLineSolution();
		addBreakLineSolution();
		addTextToSolution("1! = <font color=\"#ffdddd\">1</font>");
		addBreakLineSolution();
		String colors[] = new String[] { "#ffffbb", "#ffbbff", "#bbffff",
				"#ddddff", "#ddffdd", "#ffdddd" };
		// Row i shows (i+1)! = i!·(i+1). The colour of its result, colors[(i+1)%6], is the colour
		// of the i! factor on the next row, so equal values are linked visually and the palette
		// repeats every six rows.
		for (int i = 1; i < n; i++) {
			addTextToSolution("##a! = <font color=\"##b\">##c</font>\u00b7##d = <font color=\"##e\">##f</font>"
					.replaceAll("##a", Integer.toString(i + 1))
					.replaceAll("##b", colors[i%colors.length])
					.replaceAll(
							"##c",
							MathFormatter.threeGroups(v[i - 1].toString())
									.replaceAll(" ", "&#8201;"))
					.replaceAll("##d", Integer.toString(i + 1))
					.replaceAll("##e", colors[(i+1)%colors.length])
					.replaceAll(
							"##f",
							MathFormatter.threeGroups(v[i].toString())
									.replaceAll(" ", "&#8201;")));

			addBreakLineSolution();
		}
		return solution;
	}
}
