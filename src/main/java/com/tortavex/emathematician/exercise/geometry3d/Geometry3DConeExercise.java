/*
 * Activity that reads a cone's radius and height and builds a worked solution for its volume,
 * slant height, base area, lateral area and total surface area. solve parses both fields and
 * appends text, equations and images to the inherited solution in reading order. It keeps exact
 * ExactNumber forms with π left symbolic, shown beside five-decimal double approximations.
 */
package com.tortavex.emathematician.exercise.geometry3d;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class Geometry3DConeExercise extends MathGeometryExerciseActivity {

	private InputValidator radiusField;
	private InputValidator heightField;

	@Override
	protected boolean customValidation() {
		return NumberInputValidator.isNumberPositive(this, radiusField.getString(), "r")
				&& NumberInputValidator.isNumberPositive(this, heightField.getString(), "h");
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_3d_cone;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		radiusField = new InputValidator(findViewById(R.id.editText1), 0);
		heightField = new InputValidator(findViewById(R.id.editText2), 0);
		fields.add(radiusField);
		fields.add(heightField);
	}

	@Override
	protected String solve() {
		ExactNumber r = ExactNumber.parse(radiusField.getString());
		ExactNumber h = ExactNumber.parse(heightField.getString());
		addImageToSolution("geometry_cone.png");
		addTextToSolution(R.string.solution_geometry_3d_cone_input);
		addEquationToSolution("r=" + r);
		addEquationToSolution("h=" + h);

		// Volume
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_3d_cone_volume_formula);
		addEquationToSolution(
				("V = {1/3}Bh = {1/3}\u03c0r" + SolutionFormatter.jqMathSpace() + "^2h").replaceAll("V", volumeAbbreviation)
						.replaceAll("B", baseAreaAbbreviation));
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_3d_substitute_numbers);
		// Keeps the volume exact as r²h/3 and leaves π symbolic; for r=3, h=4 this gives 9·4/3 =
		// 12, shown as 12π.
		ExactNumber v = r.pow(ExactNumber.getFromInt(2)).multiply(h).divide(3);
		// Only the decimal approximation multiplies in π, here 12·π ≈ 37.69911; %.5f follows the
		// default locale's decimal separator.
		Double d = v.getDouble() * Math.PI;
		addEquationToSolution("V = {1/3}\u03c0r^2\u00b7h = x\u03c0 \u2248 #v".replaceAll("V", volumeAbbreviation)
				.replaceAll("r", r.toString(16)).replaceAll("h", h.toString()).replaceAll("x", v.toString())
				.replaceAll("#v", String.format("%.5f", d)));

		// Surface
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_3d_cone_surface_introduction);
		addImageToSolution("geometry_cone_surface.png");

		// The base area uses doubles only for the approximation, while the equation shows r·r
		// exactly, e.g. 9π ≈ 28.27433 for r=3.
		Double sb = r.getDouble() * r.getDouble() * Math.PI;
		addTextToSolution(R.string.solution_geometry_3d_cone_surface_base);
		addEquationToSolution(baseAreaAbbreviation + "=\u03c0r^2=" + r.toString(16) + "^2\u03c0=" + r.multiply(r)
				+ "\u03c0\u2248" + String.format("%.5f", sb));

		// Slant height
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_3d_cone_surface_side);
		addEquationToSolution("l^2=r^2+h^2");
		addEquationToSolution("l=\u221a{r^2+h^2}");
		ExactNumber l2 = r.multiply(r).add(h.multiply(h));
		// For r=3, h=4, l² = 9+16 = 25 and l = 5. The #= placeholder below becomes = only when
		// both l² and l are rational, and ≈ otherwise.
		ExactNumber l = l2.sqrt();
		addEquationToSolution("l=\u221a{r^2+h^2}=\u221a{a}#=b".replaceAll("r", r.toString(16))
				.replaceAll("h", h.toString(16)).replaceAll("a", l2.toString()).replaceAll("b", l.toString())
				.replaceAll("#=", l2.isRational() && l.isRational() ? "=" : "\u2248"));

		// Lateral area
		addBreakLineSolution();
		// Lateral area πrl appears in exact form as r·l·π and as a double; for r=3, l=5 this is
		// 15π ≈ 47.12389.
		Double sc = r.getDouble() * l.getDouble() * Math.PI;
		addEquationToSolution(lateralAreaAbbreviation + "=\u03c0rl=" + r + "\u00b7" + l + "\u03c0=" + r.multiply(l)
				+ "\u03c0\u2248" + String.format("%.5f", sc));

		// Surface total
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_3d_cone_surface_sum);
		// The total is the sum of the two double approximations, 28.27433 + 47.12389 ≈ 75.39822 in
		// the example, with no exact form.
		addEquationToSolution(surfaceAreaAbbreviation + "=" + baseAreaAbbreviation + "+" + lateralAreaAbbreviation
				+ "\u2248" + String.format("%.5f", sb + sc));
		return solution;
	}
}
