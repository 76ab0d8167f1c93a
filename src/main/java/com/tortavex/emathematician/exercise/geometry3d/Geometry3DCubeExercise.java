/*
 * Activity that solves a cube from one known quantity chosen on a spinner: side, surface area or
 * volume. solve reads the spinner position and the single input field and derives the side when it
 * is not given. It then reuses addVolumeSolution or addSurfaceSolution to append the remaining
 * quantities to the inherited solution.
 */
package com.tortavex.emathematician.exercise.geometry3d;

import android.os.Bundle;
import android.widget.Spinner;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class Geometry3DCubeExercise extends MathGeometryExerciseActivity {

	/**
	 * Spinner positions for the three input modes, compared against getSelectedItemPosition in
	 * solve.
	 */
	private final int sideMode = 0;
	private final int surfaceMode = 1;
	private final int volumeMode = 2;

	private InputValidator sizeField;
	private Spinner modeSpinner;

	/**
	 * Appends V = a³ for the given side; for a=2 this is 8. A null side adds nothing.
	 */
	private void addVolumeSolution(ExactNumber a) {
		if (a != null) {
			addTextToSolution(R.string.solution_geometry_3d_cube_get_volume);
			addEquationToSolution("V=a^3=#a^3=x".replaceAll("V", volumeAbbreviation).replaceAll("#a", a.toString(16))
					.replaceAll("x", a.pow(ExactNumber.getFromInt(3)).toString()));
			addBreakLineSolution();
		}
	}

	/**
	 * Appends S = 6a², computed exactly as a·a·6; for a=2 this is 24. A null side adds nothing.
	 */
	private void addSurfaceSolution(ExactNumber a) {
		if (a != null) {
			addTextToSolution(R.string.solution_geometry_3d_cube_get_surface);
			addEquationToSolution("S=6a^2=6\u00b7#a^2=x".replaceAll("S", surfaceAreaAbbreviation)
					.replaceAll("#a", a.toString(16)).replaceAll("x", a.multiply(a).multiply(6).toString()));
			addBreakLineSolution();
		}
	}

	@Override
	protected boolean customValidation() {
		// The spinner's selected item text names the value in the positivity check.
		return NumberInputValidator.isNumberPositive(this, sizeField.getString(), modeSpinner.getSelectedItem().toString());
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_3d_cube;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		modeSpinner = (Spinner) findViewById(R.id.spinner1);
		modeSpinner.setSelection(0);
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		sizeField = new InputValidator(findViewById(R.id.editText1), 0);
		fields.add(sizeField);
	}

	@Override
	protected String solve() {
		int mode = modeSpinner.getSelectedItemPosition();
		ExactNumber a = ExactNumber.parse(sizeField.getString());
		addImageToSolution("geometry_cube.png");
		if (mode == sideMode) {
			addTextToSolution(R.string.solution_geometry_3d_cube_side_input);
			addEquationToSolution("a=" + a);
			addBreakLineSolution();
			addVolumeSolution(a);
			addSurfaceSolution(a);
		}
		if (mode == surfaceMode) {
			addTextToSolution(R.string.solution_geometry_3d_cube_surface_input);
			addEquationToSolution(surfaceAreaAbbreviation + "=" + a);
			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_3d_cube_get_side_from_surface);
			// Side from surface as √(S/6); for S=54 this is √9 = 3, which is rational, so the
			// equation uses = rather than ≈.
			ExactNumber b = a.divide(ExactNumber.getFromInt(6)).sqrt();
			// #S is replaced before the bare S; otherwise the S inside #S would turn into the
			// surface abbreviation first and the placeholder would no longer match.
			addEquationToSolution(
					"S=6a^2$$ $$\u21d3$$ $$ a=\u221a{S/6}$$ $$a=\u221a{#S/6}=\u221a{#x}==#a"
							.replaceAll("==", b.isRational() ? "=" : "\u2248").replaceAll("#S", a.toString())
							.replaceAll("#a", b.toString()).replaceAll("#x", a.divide(ExactNumber.getFromInt(6)).toString())
							.replaceAll("S", surfaceAreaAbbreviation));
			addBreakLineSolution();
			addVolumeSolution(b);
		}
		if (mode == volumeMode) {
			addTextToSolution(R.string.solution_geometry_3d_cube_volume_input);
			addEquationToSolution(volumeAbbreviation + "=" + a);
			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_3d_cube_get_side_from_volume);
			// Side from volume as a cube root; V=8 gives 2 and then a surface of 24, while V=10
			// gives an irrational root shown with ≈.
			ExactNumber b = a.cubeRoot();
			addEquationToSolution("V=a^3$$ $$\u21d3$$ $$a=^3\u221a{V}".replaceAll("V", volumeAbbreviation));
			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_3d_substitute_numbers);
			addEquationToSolution("a=^3\u221a{#V}==#a".replaceAll("==", b.isRational() ? "=" : "\u2248")
					.replaceAll("#V", a.toString()).replaceAll("#a", b.toString()));
			addBreakLineSolution();
			addSurfaceSolution(b);
		}
		return solution;
	}
}
