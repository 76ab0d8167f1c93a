/*
 * Computes the weighted arithmetic mean of a list of samples and explains it in HTML and TeX. The
 * general formula lists at most four terms, with an ellipsis if there are more. The exact weighted
 * sum is then divided by the total quantity, and a reduced fraction and a decimal approximation
 * are added when they say something new.
 */
package com.tortavex.emathematician.exercise.stats;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.menu.TrialsActivity;
import com.tortavex.math.R;

import java.util.List;

public class StatisticsMeanActivity extends TrialsActivity {

	@Override
	protected String getExerciseTitle() {
		return getString(R.string.exercise_statistics_mean_title);
	}

	@Override
	protected String solve(final List<Sample> list) {
		String sol = getString(R.string.solution_statistic_mean___rule)
				+ "<br><br>";

		// At most four terms are written out; longer lists end with "+…" in both the numerator and
		// the denominator.
		int shownCount = Math.min(4, list.size());
		String solElements = "";
		for (int i = 0; i < shownCount; i++) {
			solElements += list.get(i).toMeanString();
			if (i < shownCount - 1) {
				solElements += "+";
			}
		}

		if (list.size() > shownCount) {
			solElements += "+\u2026";
		}

		String solQuantity = "";
		for (int i = 0; i < shownCount; i++) {
			solQuantity += list.get(i).getQuantity();
			if (i < shownCount - 1) {
				solQuantity += "+";
			}
		}

		if (list.size() > shownCount) {
			solQuantity += "+\u2026";
		}

		sol += "$$m={" + solElements + "}/{" + solQuantity + "}$$<br>";

		ExactNumber totalSum = ExactNumber.getFromInt(0);
		for (int i = 0; i < list.size(); i++) {
			// Each value is converted to ExactNumber and multiplied by its quantity truncated to
			// int.
			totalSum = totalSum.add(ExactNumber.getFromDouble(list.get(i)
					.getValue()).multiply((int) list.get(i).getQuantity()));
		}

		// here we can use integer easily
		int totalQuantity = 0;
		for (int i = 0; i < list.size(); i++) {
			totalQuantity += list.get(i).getQuantity();
		}

		sol += "$$m={" + MathFormatter.fmt(totalSum.getDouble()) + "}/{"
				+ totalQuantity + "}$$<br>";

		ExactNumber e = null;
		// An integer sum gives an exact fraction that is shown reduced only if it can be
		// simplified. For example, samples (2;3) and (5;1) give 11/4, which stays as it is and is
		// approximated as 2.75. A non-integer sum falls back to dividing as doubles.
		if (totalSum.isInt()) {
			e = new ExactNumber(totalSum.getInt(), totalQuantity);
			if (e.canSimplify()) {
				e.simplify();
				sol += "$$m=" + e + "$$<br>";
			}
		} else {
			e = ExactNumber.getFromDouble(totalSum.getDouble() / totalQuantity);
		}

		if (!e.isInt()) {
			sol += SolutionFormatter.wrapInSingleTableCell("$m\u2248"
					+ e.toStringApprox(3) + "$");
		}

		return sol;
	}
}
