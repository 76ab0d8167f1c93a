/*
 * Builds a step-by-step worked solution for a cylinder's volume and total surface area from a
 * radius and a height entered by the user. registerInputFields binds the two input fields and
 * customValidation requires both values to be positive. solve parses the inputs into ExactNumber
 * values and appends images, text resources and equation strings to the inherited solution string,
 * which it returns. Volume and surface stay exact multiples of π until the end, when a double
 * approximation is formatted for display.
 */
package com.tortavex.emathematician.exercise.geometry3d;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class Geometry3DCylinderExercise extends MathGeometryExerciseActivity  {

	/**
	 * Assigned in registerInputFields and null before that call, so customValidation and solve
	 * rely on it having run first.
	 */
	private InputValidator radiusField;
	private InputValidator heightField;
	
	/**
	 * The && short-circuits, so the height check runs only when the radius check returns true.
	 */
	@Override
	protected boolean customValidation() {
		return NumberInputValidator.isNumberPositive(this, radiusField.getString(), "r")
				&& NumberInputValidator.isNumberPositive(this, heightField.getString(), "h");
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_3d_cylinder;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		this.radiusField = new InputValidator(findViewById(R.id.editText1), 0);
		this.heightField = new InputValidator(findViewById(R.id.editText2), 0);
		
		fields.add(radiusField);
		fields.add(heightField);
	}

	@Override
	protected String solve() {
		
		ExactNumber r = ExactNumber.parse(radiusField.getString());
		ExactNumber height = ExactNumber.parse(heightField.getString());
		
		this.addImageToSolution("geometry_cylinder.png");
		
		this.addTextToSolution(R.string.solution_geometry_3d_cylinder_input);
		this.addEquationToSolution("r=" + r);
		this.addEquationToSolution("h=" + height);
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_cylinder_get_volume);
		
		this.addEquationToSolution(("v=πr" + SolutionFormatter.jqMathSpace() +  "^2h=π·#r^2·#h").replaceAll("v", this.volumeAbbreviation)
				.replaceAll("#r", r.toString(16))
				.replaceAll("#h", height.toString(16)));
		
		// r²h stays exact so the next line can print the volume as a multiple of π. For example,
		// r=2 and h=3 give r2h=12, shown as 12π ≈ 37.7.
		ExactNumber r2h = r.pow(ExactNumber.getFromInt(2)).multiply(height);
		// '#v' must be replaced before the bare 'v'. In the reverse order the placeholder would
		// become '#' plus the volume abbreviation, and the numeric value would never be inserted.
		this.addEquationToSolution("v = #r2h\u03C0 \u2248 #v".replaceAll("#v", MathFormatter.fmt(r2h.getDouble() * Math.PI))
				.replaceAll("#r2h", r2h.toString())
				.replaceAll("v", this.volumeAbbreviation));
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_cylinder_get_surface_introduction);
		this.addImageToSolution("geometry_cylinder_surface.png");
		
		String s = this.getString(R.string.solution_geometry_3d_surface_area_abbreviation);
		String l = this.getString(R.string.solution_geometry_3d_lateral_area_abbreviation);
		String b = this.getString(R.string.solution_geometry_3d_base_area_abbreviation);
		
		this.addTextToSolution(R.string.solution_geometry_3d_cylinder_surface_side_formule);
		this.addEquationToSolution(l + "=2\u03C0rh");
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_geometry_3d_cylinder_surface_basis_formule);
		this.addEquationToSolution(b + "=" + "\u03C0r^2");
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_geometry_3d_cylinder_get_surface);
		this.addEquationToSolution(("S = L+2B = 2\u03C0rh + 2\u03C0r^2")
				.replaceAll("S", s).replaceAll("L", l).replaceAll("B", b));
		
		// l1 = 2rh and b1 = 2r² are the coefficients of π in the lateral area and in the two
		// bases; for r=2 and h=3 they are 12 and 8.
		ExactNumber l1 = r.multiply(height).multiply(2);
		ExactNumber b1 = r.multiply(r).multiply(2);
		// '#r' is replaced before the lone 'r', so the squared term gets r.toString(16) rather
		// than a '#' followed by the plain value.
		this.addEquationToSolution("S = 2\u03C0r·h + 2\u03C0#r^2 = a\u03C0+b\u03C0".replaceAll("S", s)
				.replaceAll("#r", r.toString(16))
				.replaceAll("r", r.toString())
				.replaceAll("h", height.toString())
				.replaceAll("a", l1.toString())
				.replaceAll("b", b1.toString()));
		
		// c = 2rh + 2r², so the total area is cπ. With r=2 and h=3, c=20 and the approximation
		// shown is 20π ≈ 62.83.
		ExactNumber c = l1.add(b1);
		Double surface = c.getDouble() * Math.PI;
		this.addEquationToSolution("S = c\u03C0 \u2248 d".replaceAll("S", s)
				.replaceAll("c", c.toString())
				.replaceAll("d", MathFormatter.fmt(surface)));
		
		return solution;
	}

}
