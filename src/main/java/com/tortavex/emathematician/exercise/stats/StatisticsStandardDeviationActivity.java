/*
 * Builds a step-by-step worked solution, as an HTML string with $$-delimited math, for the
 * standard deviation of weighted samples, where each sample has a value and a quantity. It
 * computes the weighted mean first. It then prints the variance formula and rewrites it three
 * times, as the deviations, their squares and their quantity-weighted products replace each other
 * in one array. Finally it sums those products, divides by the total quantity n and takes the
 * square root. The root is shown exactly when it is rational and as an approximation otherwise.
 */
package com.tortavex.emathematician.exercise.stats;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.menu.TrialsActivity;
import com.tortavex.math.R;

import java.util.List;

public class StatisticsStandardDeviationActivity extends TrialsActivity {

	@Override
	protected String getExerciseTitle() {
		return getString(R.string.exercise_statistics_standard_deviation_title);
	}

	@Override
	protected String solve(List<Sample> samples) {
		// Solve the exercise. First, calculate the mean.
		String solution = getString(R.string.solution_statistic_standard_deviation___mean)+"<br>";
		ExactNumber sum = ExactNumber.getFromInt(0);
		// Get sum, multiplying each sampleValue with each value's quantity
		for (int sampleIndex = 0; sampleIndex < samples.size(); sampleIndex++)
			sum = sum.add(ExactNumber.getFromDouble(samples.get(sampleIndex).getValue())
					.multiply((int) samples.get(sampleIndex).getQuantity()));
		// Get total number of samples
		int n = 0;
		for (int sampleIndex = 0; sampleIndex < samples.size(); sampleIndex++)
			n += samples.get(sampleIndex).getQuantity();
		// Calculate the mean
		ExactNumber mean = sum.divide(n);
		mean.simplify();
		solution += "$$x="+mean+"$$<br><br>";

		// Now, calculate the variance
		solution += getString(R.string.solution_statistic_standard_deviation___variance);
		String sList = "";
		// Counting from 1 lets the check below put a "+" between terms but not after the last one.
		for (int sampleIndex = 1; sampleIndex <= samples.size(); sampleIndex++) {
			sList += samples.get(sampleIndex - 1).getQuantity() + "(" + samples.get(sampleIndex - 1).getValue() + "-"
					+ mean.toString(17) + ")^2";
			if (sampleIndex < samples.size())
				sList += "+";
		}
		solution += "$$\u03c3" + SolutionFormatter.jqMathSpace() + "^2={" + sList + "}/" + n+ "$$<br>";

		// (x_i-Mean)^2
		ExactNumber[] valuesForCalculations = new ExactNumber[samples.size()];
		sList = "";
		for (int sampleIndex = 1; sampleIndex <= samples.size(); sampleIndex++) {
			// (x_i-Mean)
			valuesForCalculations[sampleIndex - 1] = ExactNumber.getFromDouble(samples.get(sampleIndex - 1).getValue())
					.substract(mean);
			sList += samples.get(sampleIndex - 1).getQuantity() + "\u00b7" + valuesForCalculations[sampleIndex - 1].toString(17) + "^2";
			if (sampleIndex < samples.size())
				sList += "+";
		}
		solution += "$$\u03c3" + SolutionFormatter.jqMathSpace() + "^2={" + sList + "}/" + n+ "$$<br><br>";

		// (x_i-Mean)^2
		sList = "";
		for (int sampleIndex = 1; sampleIndex <= samples.size(); sampleIndex++) {
			valuesForCalculations[sampleIndex - 1] = valuesForCalculations[sampleIndex - 1].pow(ExactNumber.getFromInt(2));
			sList += samples.get(sampleIndex - 1).getQuantity() + "\u00b7" + valuesForCalculations[sampleIndex - 1].toString(16);
			if (sampleIndex < samples.size())
				sList += "+";
		}
		solution += "$$\u03c3" + SolutionFormatter.jqMathSpace() + "^2={" + sList + "}/" + n+ "$$<br><br>";

		// quantity * (x_i-Mean)^2
		sList = "";
		for (int sampleIndex = 1; sampleIndex <= samples.size(); sampleIndex++) {
			valuesForCalculations[sampleIndex - 1] =
					valuesForCalculations[sampleIndex - 1].multiply((int) samples.get(sampleIndex - 1).getQuantity());
			sList += valuesForCalculations[sampleIndex - 1].toString(16);
			if (sampleIndex < samples.size())
				sList += "+";
		}
		solution += "$$\u03c3" + SolutionFormatter.jqMathSpace() + "^2={" + sList + "}/" + n+ "$$<br><br>";

		// Calculate the sum of the weighted squared deviations
		sum = ExactNumber.getFromInt(0);
		// Continuing the example, deviations of -1/2 and 1/2 square to 1/4 each, the weighted sum
		// is 1/2 and the variance is 1/2 over 2, which is 1/4.
		for (int sampleIndex = 0; sampleIndex < samples.size(); sampleIndex++)
			sum = sum.add(valuesForCalculations[sampleIndex]);
		solution += "$$\u03c3" + SolutionFormatter.jqMathSpace() + "^2={" + sum + "}/" + n+ "$$<br><br>";
		solution += "$$\u03c3" + SolutionFormatter.jqMathSpace() + "^2=";

		ExactNumber variance = sum.divide(ExactNumber.getFromInt(n));
		solution += variance + "$$<br><br>";
		solution += getString(R.string.solution_statistic_standard_deviation___standard_deviation);
		solution += "$$";
		// A rational root is shown exactly, with an approximation appended only when it is not an
		// integer; a variance of 1/4 gives the root 1/2 plus its approximation.
		if (variance.existRationalSqrt()) {
			ExactNumber sqrtVariance = variance.sqrt();
			if (sqrtVariance.isInt())
				solution += "\u03c3=\u221a{" + variance + "}=" + sqrtVariance;
			else
				solution += "\u03c3=\u221a{" + variance + "}=" + sqrtVariance + "\u2248" + sqrtVariance.toStringApprox(3);
		}
		else {
			// Otherwise only the approximation of the root is shown.
			solution += "\u03c3=\u221a{" + variance + "}\u2248" + variance.sqrt().toStringApprox(3);
		}
		solution += "$$";

		return solution;
	}
}
