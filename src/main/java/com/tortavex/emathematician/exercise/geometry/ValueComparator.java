/*
 * Orders ExactNumber values by the sign of their exact difference a − b, so comparing 2 with 5
 * yields the sign of −3 and 2 sorts first.
 */
package com.tortavex.emathematician.exercise.geometry;

import com.tortavex.emathematician.exercise.core.ExactNumber;

import java.util.Comparator;

public final class ValueComparator implements Comparator<ExactNumber> {

	final GeometryPitagorasRightActivity activity;

	public ValueComparator(GeometryPitagorasRightActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int compare(ExactNumber a, ExactNumber b) {
		return a.substract(b).getSignum();
	}
}
