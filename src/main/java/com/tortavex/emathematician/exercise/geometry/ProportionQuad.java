/*
 * Groups four ProportionEntry terms as the proportion a/b = c/d and renders it either by labels or
 * by values, where a term without a value falls back to its label.
 */
package com.tortavex.emathematician.exercise.geometry;

final class ProportionQuad {

	final GeometryTalesActivity activity;

	public ProportionQuad(GeometryTalesActivity activity, ProportionEntry a, ProportionEntry b, ProportionEntry c,
			ProportionEntry d) {
		this.activity = activity;
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
	}

	private final static String displayText(ProportionEntry entry) {
		return entry.value == null ? entry.label : entry.value.toString();
	}

	ProportionEntry a;
	ProportionEntry b;
	ProportionEntry c;
	ProportionEntry d;

	public final ProportionEntry getUnknownEntry() {
		// Checks a, b, c and d in that order and returns the first term whose value is null, or
		// null when all four are known.
		return a.value == null ? a : (b.value == null ? b : (c.value == null ? c : (d.value == null ? d : null)));
	}

	public final String toLabelsString() {
		return "{" + a.label + "}/{" + b.label + "}={" + c.label + "}/{" + d.label + "}";
	}

	public final String toValuesString() {
		return "{" + displayText(a) + "}/{" + displayText(b) + "}={" + displayText(c) + "}/{" + displayText(d) + "}";
	}
}
