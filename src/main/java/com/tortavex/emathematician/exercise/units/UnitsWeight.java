/*
 * Defines mass units with factors in kilograms; pound and ounce also carry a second factor in
 * pounds (1 and 1/16), and kilograms to pounds is the default pair.
 */
package com.tortavex.emathematician.exercise.units;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.units.core.Unit;
import com.tortavex.emathematician.exercise.units.core.UnitsBaseExercise;
import com.tortavex.math.R;

public class UnitsWeight extends UnitsBaseExercise {

	@Override
	protected String getUnitTypeName() {
		return getString(R.string.exercise_units_weight);
	}

	@Override
	protected Unit[] getUnits() {
		return new Unit[] {
					new Unit(getString(R.string.exercise_units_name_miligram), "mg", new ExactNumber(1, 1000000), 0),
					new Unit(getString(R.string.exercise_units_name_gram), "g", new ExactNumber(1, 1000), 0),
					new Unit(getString(R.string.exercise_units_name_kilogram), "kg", ExactNumber.getFromInt(1), 0),
					new Unit(getString(R.string.exercise_units_name_tonne), "t", ExactNumber.getFromInt(1000), 0),
					new Unit(getString(R.string.exercise_units_name_pound), "lb", ExactNumber.parse("0.45359237"), ExactNumber.getFromInt(1), 1),
					new Unit(getString(R.string.exercise_units_name_ounce), "oz", ExactNumber.parse("0.02835"), new ExactNumber(1, 16), 1)
			};
	}

	@Override
	protected String defaultValue() {
		// With the default pair, 72 kg gives 72/0.45359237 ≈ 158.73 lb.
		return "72";
	}

	@Override
	protected Unit getBaseSIUnit() {
		return units[2]; // Should be kg (kg)
	}

	@Override
	protected Unit getBaseNonSIUnit() {
		return units[4]; // Should be pound (lb)
	}

	@Override
	protected int getDefaultFromIndex() {
		return 2;    // Defaults to kilograms
	}

	@Override
	protected int getDefaultToIndex() {
		return 4;   // Defaults to pounds
	}

}
