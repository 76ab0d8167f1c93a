/*
 * Finds the median of a weighted sample. It sorts a copy of the list, writes the ordered values
 * and the total count, then uses MathUtils.getMedianElements to get the middle value(s). An even
 * total averages two middle values and an odd total takes one.
 */
package com.tortavex.emathematician.exercise.stats;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.menu.TrialsActivity;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/***
 * The exercise considers finding median of Sample (xi;ni) where xi is a value
 * and ni is quantity. The sample is sorted by value before the median is
 * determined.
 *
 */
public class StatisticsMedianActivity extends TrialsActivity {

	private Comparator<Sample> comparator = new ValueComparator(this);

	@Override
	protected String getExerciseTitle() {
		return getString(R.string.exercise_statistics_median_title);
	}

	@Override
	protected String solve(final List<Sample> original) {
		if (original.size() == 1) {
			// A single sample skips the rest of the explanation and returns its value directly as
			// the median.
			return "Podana próba zawiera tylko liczby "
					+ MathFormatter.fmt(original.get(0).getValue())
					+ ", więc mediana $m$ wynosi:$$m="
					+ MathFormatter.fmt(original.get(0).getValue()) + "$$";
		}

		String sol = getString(R.string.solution_statistic_median___rule_sort)
				+ "<br><br>";

		// Sorting a copy leaves the caller's list in its original order.
		List<Sample> list = new ArrayList<Sample>(original);
		Collections.sort(list, comparator);

		double elements[] = new double[list.size()];
		int elementsInt[] = new int[list.size()];

		// generate solution for sorting values by value
		int totalAmount = 0;
		for (int i = 0; i < list.size(); i++) {
			sol += MathFormatter.fmt(list.get(i).getValue());
			if (i + 1 < list.size()) {
				if (list.get(i).getQuantity() > 1) {
					// A value with quantity above one gets an extra "≤ …" to show that it repeats
					// before the next value.
					sol += " ≤ …";
				}
				sol += " ≤ ";
			}
			totalAmount += list.get(i).getQuantity();
			elements[i] = list.get(i).getValue();
			// The two parallel arrays hold each distinct sorted value and its count, in the same
			// index order, for getMedianElements.
			elementsInt[i] = (int) list.get(i).getQuantity();
		}

		sol += "<br><br>"
				+ getString(R.string.solution_statistic_median___amount)
						.replaceAll("#0", Integer.toString(totalAmount))
				+ "<br><br>";

		// Writes the total as the sum of the quantities, and closes the math span after the last
		// term.
		sol += "$" + totalAmount + "=";
		for (int i = 0; i < list.size(); i++) {
			sol += list.get(i).getQuantity();
			if (i + 1 < list.size()) {
				sol += "+";
			} else {
				sol += "$<br><br>";
			}
		}

		double medians[] = MathUtils.getMedianElements(elements, elementsInt);
		// With an even total, medians[0] and medians[1] are averaged by multiplying their sum by
		// 0.5; middle values 1 and 4 give 2.5.
		if (totalAmount % 2 == 0) {
			final ExactNumber result = ((ExactNumber.getFromDouble(medians[0])
					.add(ExactNumber.getFromDouble(medians[1])))
							.multiply(ExactNumber.parse("0.5")));
			sol += getString(
					R.string.solution_statistic_median___solution_even).replaceAll(
							"#0", Integer.toString(totalAmount))
					+ "<br><br>";
			sol += "$m={" + MathFormatter.fmt(medians[0]) + "+"
					+ MathFormatter.fmt(medians[1]) + "}/2=" + result + "$";
			return sol;
		} else {
			// With an odd total, only medians[0] is used. The resource strings carry a "#0"
			// placeholder that is replaced with the count or the middle value.
			sol += getString(R.string.solution_statistic_median___solution_odd)
					.replaceAll("#0", Integer.toString(totalAmount)) + "<br><br>";
			sol += getString(
					R.string.solution_statistic_median___solution_odd_middle)
							.replaceAll(
									"#0", MathFormatter.fmt(medians[0]));
			sol += "<br><br>$$m=" + MathFormatter.fmt(medians[0]) + "$$";
			return sol;
		}
	}

}
