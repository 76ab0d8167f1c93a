/*
 * Supplies the length units for a conversion exercise, each with its size in meters; the imperial
 * entries also carry a second factor that counts inches: inch 1, foot 12, yard 36, mile 63360.
 */
package com.tortavex.emathematician.exercise.units;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.units.core.Unit;
import com.tortavex.emathematician.exercise.units.core.UnitsBaseExercise;
import com.tortavex.math.R;

public class UnitsLength extends UnitsBaseExercise {

	@Override
	protected String getUnitTypeName() {
		return getString(R.string.exercise_units_length);
	}

	@Override
	protected Unit[] getUnits() {
		// The indices used below (meter 1, cm 2, inch 4) depend on this order.
		return new Unit[] {
			new Unit(getString(R.string.exercise_units_name_kilometer), "km", ExactNumber.getFromInt(1000), 0),
			new Unit(getString(R.string.exercise_units_name_meter), "m", ExactNumber.getFromInt(1), 0),
			new Unit(getString(R.string.exercise_units_name_centimeter), "cm", ExactNumber.parse("0.01"), 0),
			new Unit(getString(R.string.exercise_units_name_milimeter), "mm", ExactNumber.parse("0.001"), 0),
			new Unit(getString(R.string.exercise_units_name_inch), "in.", ExactNumber.parse("0.0254"),
					ExactNumber.getFromInt(1), 1),
			new Unit(getString(R.string.exercise_units_name_foot), "ft", ExactNumber.parse("0.3048"),
					ExactNumber.getFromInt(12), 1),
			new Unit(getString(R.string.exercise_units_name_yard), "yd", ExactNumber.parse("0.9144"),
					ExactNumber.getFromInt(36), 1),
			new Unit(getString(R.string.exercise_units_name_mile), "mi.", ExactNumber.parse("1609.344"),
					ExactNumber.getFromInt(63360), 1)
		};
	}

	@Override
	protected String defaultValue() {
		// Taken in cm and converted to inches, the two default units, 0.8 cm gives 0.8·0.01/0.0254
		// ≈ 0.315 in.
		return "0.8";
	}

	@Override
	protected Unit getBaseSIUnit() {
		return units[1]; // Should be meter (m)
	}

	@Override
	protected Unit getBaseNonSIUnit() {
		return units[4]; // Should be inch (in.)
	}

	@Override
	protected int getDefaultFromIndex() {
		return 2;    // Defaults to cm
	}

	@Override
	protected int getDefaultToIndex() {
		return 4;   // Defaults to inches
	}
}
