/*
 * Computes the area of a triangle from two sides a and b and the angle β between them, as
 * A=1/2·a·b·sin β with β in degrees. customValidation requires all three inputs to be positive, β
 * to be below 180 and a·b to be at most 10^9. solve writes the input, rule and substitution steps
 * and reduces 1/2·a·b to one number. It then chooses how to finish by the value of β: an exact
 * sine for 90, 30 and 150, a radical for 45, 60, 120 and 135, and an approximation with at most
 * six decimals for any other angle.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GeometryTriangleAngleActivity extends MathGeometryExerciseActivity {

	private InputValidator sideA;
	private InputValidator sideB;
	private InputValidator angleBeta;

	private Geometry2D figureView;

	@Override
	protected boolean customValidation() {
		boolean result = NumberInputValidator.isNumberPositive(this,
				sideA.getString(), "a")
				&& NumberInputValidator.isNumberPositive(this,
						sideB.getString(), "b")
				&& NumberInputValidator.isNumberPositive(this,
						angleBeta.getString(), "\u03b2");

		if (result) {
			Double dsideA = ExactNumber.parse(sideA.getString()).getDouble();
			Double dsideB = ExactNumber.parse(sideB.getString()).getDouble();
			Double dbeta = ExactNumber.parse(angleBeta.getString()).getDouble();

			// The angle test comes first, so a β of 180 or more reports that message even when the
			// sides are also too large; the size test log10(a)+log10(b) > 9 means a·b > 10^9.
			if (dbeta >= 180) {
				showMessage(R.string.message_geometry_triangle_betha_180);
				result = false;
			} else if (Math.log10(dsideA) + Math.log10(dsideB) > 9.0) {
				showMessage(R.string.message_invalid_number_too_long);
				result = false;
			}
		}

		return result;
	}

	/**
	 * Layout resource id.
	 */
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_triangle_angle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		figureView = (Geometry2D) findViewById(R.id.geometryD1);
		figureView.draw(10, new float[0]);
	}

	/**
	 * Register the Input fields.
	 */
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputValidators) {
		sideA = new InputValidator(findViewById(R.id.editText1),
                0);
		sideB = new InputValidator(findViewById(R.id.editText2),
                0);
		angleBeta = new InputValidator(findViewById(R.id.editText3),
                0);

		inputValidators.add(sideA);
		inputValidators.add(sideB);
		inputValidators.add(angleBeta);
	}

	/**
	 * Solve the exercise.
	 * 
	 * @return html solution.
	 */
	@Override
	protected String solve() {
		ExactNumber a = ExactNumber.parse(sideA.getString());
		ExactNumber b = ExactNumber.parse(sideB.getString());
		ExactNumber beta = ExactNumber.parse(angleBeta.getString());

		addTextToSolution(R.string.solution_geometry_triangle_field_absin___input);
		addEquationToSolution("a=" + a);
		addEquationToSolution("b=" + b);
		addEquationToSolution("\u03b2=" + beta + "\u00b0");
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_triangle_field_absin___rule,
                areaAbbreviation);
		addEquationToSolution(areaAbbreviation + "=1/2ab"
                + SolutionFormatter.wrapInJQMathText(" sin") + "\u03b2");
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_triangle_field_absin___substitution);

		// #beta must be replaced before #b, because #b is a prefix of #beta and would otherwise
		// turn it into the value of b followed by "eta".
		addEquationToSolution((areaAbbreviation + "=1/2\u00b7#a\u00b7#b\u00b7#sin#beta\u00b0")
                .replaceAll("#a", a.toString())
				.replaceAll("#beta", beta.toString()).replaceAll("#b", b.toString())
				.replaceAll("#sin", SolutionFormatter.wrapInJQMathText(" sin")));

		ExactNumber ab = a.multiply(b);
		ExactNumber half = new ExactNumber(1, 2);
		// product holds 1/2·a·b; for a=4 and b=6, ab is 24 and product is 12.
		ExactNumber product = ab.multiply(half);

		addEquationToSolution((areaAbbreviation
                + "=1/2\u00b7#c\u00b7#sin#beta\u00b0$$ $$"
                + areaAbbreviation + "=#d\u00b7#sin#beta\u00b0")
				.replaceAll("#c", ab.toString()).replaceAll("#d", product.toString())
                .replaceAll("#beta", beta.toString())
                .replaceAll("#sin", SolutionFormatter.wrapInJQMathText(" sin")));

		double dbeta = beta.getDouble();

		// sin 90° is 1, so the area equals product; only an input that parses to exactly 90 takes
		// this branch.
		if (dbeta == 90) {
			addEquationToSolution((areaAbbreviation
                    + "=#d\u00b71")
                    .replaceAll("#d", product.toString()));
			addBreakLineSolution();

			solution += SolutionFormatter.wrapInSingleTableCell(
					"$" + areaAbbreviation + "=" + product + "$");
		}
		else if (dbeta == 30 || dbeta == 150) {
			// sin 30° and sin 150° are both 1/2, so the boxed area is product·1/2; a=4, b=6, β=30
			// gives 12·1/2 and then 6.
			half = new ExactNumber(1, 2);
			addEquationToSolution((areaAbbreviation
					+ "=#d\u00b7#e").replaceAll("#d",
					product.toString()).replaceAll("#e", half.toString()));
			addBreakLineSolution();

			solution += SolutionFormatter.wrapInSingleTableCell(
					"$" + areaAbbreviation + "="
					+ product.multiply(half).toString() + "$");
		}
		else if (dbeta == 45 || dbeta == 60 || dbeta == 120 || dbeta == 135) {
			// dbeta % 60 is 0 only for 60 and 120, whose sine is √3/2; 45 and 135 leave remainders
			// 45 and 15 and use √2/2. The coefficient #f is product·1/2 and the radical #g follows
			// it, so a=4, b=6, β=60 gives 12·√3/2 and then 6√3. These lines are appended to
			// solution directly.
			half = new ExactNumber(1, 2);
			String result = "$$" + areaAbbreviation + "=#d\u00b7#e$$<br>";
			String cell = SolutionFormatter.wrapInSingleTableCell("$" + areaAbbreviation
					+ "=#f#g$");

			solution += (result + cell)
                    .replaceAll("#d", product.toString())
					.replaceAll("#e", dbeta % 60 == 0 ? "\u221a3/2" : "\u221a2/2")
					.replaceAll("#f", product.multiply(half).toString())
					.replaceAll("#g", dbeta % 60 == 0 ? "\u221a3" : "\u221a2");
		}
		else {
			// Other angles are converted to radians for Math.sin. The pattern #.###### prints at
			// most six decimals without trailing zeros, so β=20 with product 12 shows sin as
			// 0.34202 and the area as about 4.104242.
			double drad = dbeta * (Math.PI / 180);
			DecimalFormat df = new DecimalFormat("#.######");

			String equation = "$$" + areaAbbreviation + "\u2248#d\u00b7#e$$<br>";
			String result = SolutionFormatter.wrapInSingleTableCell("$"
					+ areaAbbreviation
					+ "\u2248#f$");

			solution += (equation + result).replaceAll("#d", product.toString()).replaceAll(
					"#e", df.format(Math.sin(drad)))
                    .replaceAll("#f",
					 df.format(Math.sin(drad) * product.getDouble()));
		}

		return solution;
	}
}
