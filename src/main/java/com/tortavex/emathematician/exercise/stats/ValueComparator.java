/*
 * Orders samples by ascending value; compare never reads the stored median activity.
 */
package com.tortavex.emathematician.exercise.stats;

import com.tortavex.emathematician.exercise.core.stats.Sample;

import java.util.Comparator;

final class ValueComparator implements Comparator<Sample> {

	final StatisticsMedianActivity activity;

	ValueComparator(StatisticsMedianActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(Sample sample1, Sample sample2) {
		// signum avoids truncation: casting a difference of 0.4 directly would give 0, which would
		// mean equal.
		return (int) Math.signum(sample1.getValue() - sample2.getValue());
	}
}
