/*
 * Builds a worked solution for a sphere's volume 4/3πr³ and surface area 4πr² from a single radius
 * input. registerInputFields binds the field and customValidation requires a positive radius.
 * solve parses the radius once into an ExactNumber. For each quantity it shows the formula, the
 * substituted form and the result as an exact multiple of π followed by a formatted double
 * approximation, all appended to the inherited solution string.
 */
package com.tortavex.emathematician.exercise.geometry3d;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class Geometry3DSphereExercise extends MathGeometryExerciseActivity  {

	private InputValidator radiusField;
	
	@Override
	protected boolean customValidation() {
		return NumberInputValidator.isNumberPositive(this, radiusField.getString(), "r");
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_3d_sphere;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		this.radiusField = new InputValidator(findViewById(R.id.editText1), 0);
		
		fields.add(radiusField);
	}
	
	@Override
	protected String solve() {
		
		this.addImageToSolution("geometry_sphere.png");
		
		this.addTextToSolution(R.string.solution_geometry_3d_sphere_input);
		ExactNumber r = ExactNumber.parse(this.radiusField.getString());
		ExactNumber r3Base = r.pow(ExactNumber.getFromInt(3));
		// r3 is the exact coefficient 4r³/3 of π and v is its double approximation; r=3 gives
		// r³=27, r3=36 and v ≈ 113.1.
		ExactNumber r3 = r3Base.multiply(4).divide(3);
		Double v = Math.PI * r3.getDouble();
		
		this.addEquationToSolution("r=" + r);
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_sphere_volume_formula);
		this.addEquationToSolution("v=4/3\u03C0r^3".replaceAll("v", this.volumeAbbreviation));
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_geometry_3d_substitute_numbers);
		this.addEquationToSolution("v=4/3\u03C0#r^3".replaceAll("v", this.volumeAbbreviation)
				.replaceAll("#r", r.toString(16)));
		// '#v' is replaced before the bare 'v'. The reverse order would turn the placeholder into
		// '#' plus the volume abbreviation.
		this.addEquationToSolution("v = #r3\u03C0 \u2248 #v".replaceAll("#v", MathFormatter.fmt(v))
				.replaceAll("#r3", r3.toString())
				.replaceAll("v", this.volumeAbbreviation));
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_sphere_surface_formula);
		this.addEquationToSolution("s = 4\u03C0r^2".replaceAll("s", this.surfaceAreaAbbreviation));
		this.addBreakLineSolution();
		this.addTextToSolution(R.string.solution_geometry_3d_substitute_numbers);
		this.addEquationToSolution("s = 4\u03C0#r^2".replaceAll("s", this.surfaceAreaAbbreviation)
				.replaceAll("#r", r.toString(16)));
		
		// s = 4r² is the coefficient of π in the surface area; for r=3 it is 36, so s1 ≈ 113.1.
		ExactNumber s = r.pow(ExactNumber.getFromInt(2)).multiply(4);
		Double s1 = Math.PI * s.getDouble();
		// '#s' must be replaced before the bare 's' is swapped for the abbreviation, or the value
		// placeholder would be broken. '#r2' contains no 's', so replacing it last changes
		// nothing.
		this.addEquationToSolution("s = #r2\u03C0 \u2248 #s".replaceAll("#s", MathFormatter.fmt(s1))
				.replaceAll("s", this.surfaceAreaAbbreviation)
				.replaceAll("#r2", s.toString()));
		
		return solution;
	}

}
