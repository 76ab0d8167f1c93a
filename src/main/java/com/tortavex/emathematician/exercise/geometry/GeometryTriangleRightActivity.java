/*
 * Computes the area of a right triangle from its legs a and b, as A=1/2·a·b. customValidation
 * accepts two positive legs whose product is at most 10^9. solve writes the given values, the
 * rule, the substitution and the boxed result into the inherited solution string.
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

import java.util.ArrayList;

public class GeometryTriangleRightActivity extends MathGeometryExerciseActivity {

	private InputValidator sideA;
	private InputValidator sideB;

	private Geometry2D figureView;

	@Override
	protected boolean customValidation() {
		boolean result = NumberInputValidator.isNumberPositive(this,
				sideA.getString(), "a")
				&& NumberInputValidator.isNumberPositive(this,
						sideB.getString(), "b");

		if (result) {

			Double dsideA = ExactNumber.parse(sideA.getString()).getDouble();
			Double dsideB = ExactNumber.parse(sideB.getString()).getDouble();

			// log10(a)+log10(b) > 9 means a·b > 10^9, so legs of 40000 and 50000, whose product is
			// 2·10^9, are rejected.
			if (Math.log10(dsideA) + Math.log10(dsideB) > 9.0) {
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
		return R.layout.fragment_geometry_triangle_right;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Looked up only after super.onCreate, which has to set up the layout; the view must be a
		// Geometry2D for the cast to succeed.
		figureView = (Geometry2D) findViewById(R.id.geometryD1);
		figureView.draw(9, new float[0]);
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

		inputValidators.add(sideA);
		inputValidators.add(sideB);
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

		addTextToSolution(R.string.solution_geometry_triangle_field_right___input);
		addEquationToSolution("a=" + a);
		addEquationToSolution("b=" + b);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_triangle_field_right___rule,
                areaAbbreviation);
		addEquationToSolution(areaAbbreviation + "=1/2ab");
		addBreakLineSolution();

		ExactNumber half = new ExactNumber(1, 2);
		ExactNumber ab = a.multiply(b);
		// ab is the plain product and product is half of it: legs 6 and 8 give ab=48 and an area
		// of 24.
		ExactNumber product = ab.multiply(half);

		addTextToSolution(R.string.solution_geometry_triangle_field_right___substitution,
				a, b);

		// Both formula lines and the result cell are filled from one template and appended to
		// solution directly. The embedded $$ $$ separates the substitution step from the
		// simplified 1/2·ab step.
		String result = "$$" + areaAbbreviation + "=1/2\u00b7{#a}\u00b7{#b}$$ $$"
                + areaAbbreviation + "=1/2\u00b7#c$$<br>";
		String cell = SolutionFormatter.wrapInSingleTableCell("$" + areaAbbreviation + "=#d$");

		solution += (result + cell)
				.replaceAll("#a", a.toString())
				.replaceAll("#b", b.toString())
				.replaceAll("#c", ab.toString())
				.replaceAll("#d", product.toString());

		return solution;
	}
}
