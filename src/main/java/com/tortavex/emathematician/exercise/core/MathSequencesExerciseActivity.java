/*
 * Loads the localized difference and ratio abbreviations after the base setup, so they are null
 * during registerInputFields but set before any solve() runs from a click.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Bundle;

import com.tortavex.math.R;

public abstract class MathSequencesExerciseActivity extends
		MathExerciseActivity {

	protected String differenceAbbreviation, ratioAbbreviation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		differenceAbbreviation = getString(R.string.solution_sequences_evaluate___abbreviation_difference);
		ratioAbbreviation = getString(R.string.solution_sequences_evaluate___abbreviation_ratio);
	}
}
