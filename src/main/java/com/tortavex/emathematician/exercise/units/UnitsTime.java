/*
 * Lists time units from milliseconds to hours with factors in seconds, sets seconds to minutes as
 * the default pair and declares no non-SI base unit.
 */
package com.tortavex.emathematician.exercise.units;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.units.core.Unit;
import com.tortavex.emathematician.exercise.units.core.UnitsBaseExercise;
import com.tortavex.math.R;

public class UnitsTime extends UnitsBaseExercise {

	@Override
	protected String getUnitTypeName() {
		return getString(R.string.exercise_units_time);
	}

	@Override
	protected Unit[] getUnits() {
		return new Unit[] {
					new Unit(getString(R.string.exercise_units_name_milisecond), "ms", new ExactNumber(1, 1000), 0),
					new Unit(getString(R.string.exercise_units_name_second), "s", ExactNumber.getFromInt(1), 0),
					new Unit(getString(R.string.exercise_units_name_minute), "m", ExactNumber.getFromInt(60), 0),
					new Unit(getString(R.string.exercise_units_name_hour), "h", ExactNumber.getFromInt(3600), 0)
			};
	}

	@Override
	protected String defaultValue() {
		// With the default pair, 15 seconds converts to 15/60 = 1/4 minute.
		return "15";
	}

	@Override
	protected Unit getBaseSIUnit() {
		return units[1]; // Should be second (s)
	}

	@Override
	protected Unit getBaseNonSIUnit() {
		// This returns null rather than a unit, so any caller of getBaseNonSIUnit must handle null
		// for this exercise.
		return null; // No non-SI base unit in the list
	}

	@Override
	protected int getDefaultFromIndex() {
		return 1;    // Defaults to seconds
	}

	@Override
	protected int getDefaultToIndex() {
		return 2;   // Defaults to minutes
	}

}
