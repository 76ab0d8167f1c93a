/*
 * Holds one proportion term as a label and an exact value. A null value marks the term still to be
 * found, and the creating GeometryTalesActivity is kept alongside.
 */
package com.tortavex.emathematician.exercise.geometry;

import com.tortavex.emathematician.exercise.core.ExactNumber;

final class ProportionEntry {

	final GeometryTalesActivity activity;

	public ProportionEntry(GeometryTalesActivity activity, String label, ExactNumber value) {
		this.activity = activity;
		this.value = value;
		this.label = label;
	}

	public ExactNumber value;
	public String label;

	@Override
	public final String toString() {
		return "ProportionEntry [label=" + label + ", value=" + value + "]";
	}
}
