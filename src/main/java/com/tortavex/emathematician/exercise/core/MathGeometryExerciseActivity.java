/*
 * Base for geometry exercises that loads localized abbreviations and the coordinate separator from
 * string resources for subclasses to use in solutions. They are assigned only after super.onCreate
 * returns, so they are still null during registerInputFields, but solve(), run later from a click,
 * sees them set.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Bundle;

import com.tortavex.math.R;

public abstract class MathGeometryExerciseActivity extends
		MathExerciseActivity {
	protected String areaAbbreviation, perimeterAbbreviation,
			circumferenceAbbreviation, arcAbbreviation,
			midpointAbbreviation, surfaceAreaAbbreviation,
			volumeAbbreviation, baseAreaAbbreviation,
			lateralAreaAbbreviation, coordinatesSeparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		areaAbbreviation = getString(R.string.solution_geometry_area_abbreviation);
		surfaceAreaAbbreviation = getString(R.string.solution_geometry_3d_surface_area_abbreviation);
		perimeterAbbreviation = getString(R.string.solution_geometry_perimeter_abbreviation);
		circumferenceAbbreviation = getString(R.string.solution_geometry_circumference_abbreviation);
		arcAbbreviation = getString(R.string.solution_geometry_arc_abbreviation);
		midpointAbbreviation = getString(R.string.solution_geometry_midpoint_abbreviation);
		volumeAbbreviation = getString(R.string.solution_geometry_3d_volume_abbreviation);
		baseAreaAbbreviation = getString(R.string.solution_geometry_3d_base_area_abbreviation);
		lateralAreaAbbreviation = getString(R.string.solution_geometry_3d_lateral_area_abbreviation);
		coordinatesSeparator = getString(R.string.solution_geometry_coordinates_separator);
	}
}
