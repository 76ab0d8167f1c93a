/*
 * Gives the volume units for a conversion exercise, with factors in cubic meters; the US customary
 * entries also carry a second factor that counts ounces: gallon 128, quart 32, pint 16, ounce 1.
 */
package com.tortavex.emathematician.exercise.units;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.units.core.Unit;
import com.tortavex.emathematician.exercise.units.core.UnitsBaseExercise;
import com.tortavex.math.R;

public class UnitsVolume extends UnitsBaseExercise {

	@Override
	protected String getUnitTypeName() {
		return getString(R.string.exercise_units_volume);
	}

	@Override
	protected Unit[] getUnits() {
		// The indices used below (cubic meter 0, liter 3, gallon 4) follow this order, so entries
		// must not be reordered without updating them.
		return new Unit[] {
					new Unit(getString(R.string.exercise_units_name_cubic_meter), "m3", ExactNumber.getFromInt(1), 0),
					new Unit(getString(R.string.exercise_units_name_cubic_centimeter), "cc", ExactNumber.parse("0.000001"), 0),
					new Unit(getString(R.string.exercise_units_name_cubic_milimeter), "mm3", ExactNumber.parse("0.000000001"), 0),
					new Unit(getString(R.string.exercise_units_name_liter), "l", ExactNumber.parse("0.001"), 0),
					new Unit(getString(R.string.exercise_units_name_gallon), "gal", ExactNumber.parse("0.003785"), ExactNumber.getFromInt(128), 1),
					new Unit(getString(R.string.exercise_units_name_quart), "qt", ExactNumber.parse("0.0009464"), ExactNumber.getFromInt(32), 1),
					new Unit(getString(R.string.exercise_units_name_pint), "pt", ExactNumber.parse("0.0004732"), ExactNumber.getFromInt(16), 1),
					new Unit(getString(R.string.exercise_units_name_ounce), "oz", ExactNumber.parse("0.00002957"), ExactNumber.getFromInt(1), 1)
			};
	}

	@Override
	protected String defaultValue() {
		// With the default pair, 0.4 m3 gives 0.4/0.001 = 400 liters.
		return "0.4";
	}

	@Override
	protected Unit getBaseSIUnit() {
		return units[0]; // Should be cubic meter (m3)
	}

	@Override
	protected Unit getBaseNonSIUnit() {
		return units[4]; // Should be gallons (gal)
	}

	@Override
	protected int getDefaultFromIndex() {
		return 0;    // Defaults to m3
	}

	@Override
	protected int getDefaultToIndex() {
		return 3;   // Defaults to liters
	}

}
