/*
 * Defines the unit table, the default pair and the base units for an area conversion exercise;
 * each factor is the unit's size in square meters, so square meter carries 1.
 */
package com.tortavex.emathematician.exercise.units;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.units.core.Unit;
import com.tortavex.emathematician.exercise.units.core.UnitsBaseExercise;
import com.tortavex.math.R;

public class UnitsArea extends UnitsBaseExercise {

	@Override
	protected String getUnitTypeName() {
		return getString(R.string.exercise_units_area);
	}

	@Override
	protected Unit[] getUnits() {
		// The indices used below (square meter 1, are 2, acre 3) follow this array's order, so
		// moving an entry changes which unit they name.
		return new Unit[] {
					new Unit(getString(R.string.exercise_units_name_square_kilometer), "km2", ExactNumber.getFromInt(1000000), 0),
					new Unit(getString(R.string.exercise_units_name_square_meter), "m2", ExactNumber.getFromInt(1), 0),
					new Unit(getString(R.string.exercise_units_name_are), "a", ExactNumber.getFromInt(100),0),
					new Unit(getString(R.string.exercise_units_name_acre), "ac", ExactNumber.parse("4046.8564224"), 1)
			};
	}

	@Override
	protected String defaultValue() {
		return "5";
	}

	@Override
	protected Unit getBaseSIUnit() {
		return units[1]; // Should be square meter (m^2)
	}

	@Override
	protected Unit getBaseNonSIUnit() {
		return units[3]; // Should be acre (ac)
	}

	@Override
	protected int getDefaultFromIndex() {
		return 1;    // Defaults to square meter
	}

	@Override
	protected int getDefaultToIndex() {
		return 2;   // Defaults to are
	}

}
