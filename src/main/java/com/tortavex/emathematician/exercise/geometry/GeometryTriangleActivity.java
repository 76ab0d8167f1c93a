/*
 * Computes and explains the area of a triangle from one side a and the altitude h drawn to it, as
 * A=1/2·a·h. registerInputFields wraps the two edit texts in InputValidator objects and keeps them
 * in sideA and sideH, which customValidation and solve both read. customValidation rejects
 * non-positive inputs and products that are too large. solve parses the same text again and
 * appends the given values, the rule, the substitution and the boxed result to the inherited
 * solution string.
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

/**
 * Activity Area of triangle given the length of one side and altitude.
 * 
 */
public class GeometryTriangleActivity extends MathGeometryExerciseActivity {

	private InputValidator sideA;
	private InputValidator sideH;

	private Geometry2D figureView;

	@Override
	protected boolean customValidation() {
		boolean result = NumberInputValidator.isNumberPositive(this,
				sideA.getString(), "a")
				&& NumberInputValidator.isNumberPositive(this,
						sideH.getString(), "h");

		if (result) {
			Double dsideA = ExactNumber.parse(sideA.getString()).getDouble();
			Double dsideH = ExactNumber.parse(sideH.getString()).getDouble();

			// The product is tested through logarithms: log10(a)+log10(h) > 9 means a·h > 10^9.
			// For a=40000 and h=50000 the sum is about 9.30, so the input is rejected with a
			// message.
			if (Math.log10(dsideA) + Math.log10(dsideH) > 9.0) {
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
		return R.layout.fragment_geometry_triangle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Looked up only after super.onCreate, which has to set up the layout first; the cast
		// needs the view with this id to be a Geometry2D.
		figureView = (Geometry2D) findViewById(R.id.geometryD1);
		figureView.draw(7, new float[0]);
	}

	/**
	 * Register the Input fields.
	 */
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputValidators) {
		sideA = new InputValidator(findViewById(R.id.editText1),
                0);
		sideH = new InputValidator(findViewById(R.id.editText2),
                0);

		inputValidators.add(sideA);
		inputValidators.add(sideH);
	}

	/**
	 * Solve the exercise.
	 * 
	 * @return html solution.
	 */
	@Override
	protected String solve() {
		ExactNumber a = ExactNumber.parse(sideA.getString());
		ExactNumber h = ExactNumber.parse(sideH.getString());

		addTextToSolution(R.string.solution_geometry_triangle_field_ah___input);
		addEquationToSolution("a=" + a);
		addEquationToSolution("h=" + h);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_triangle_field_ah___rule,
				areaAbbreviation);
		addEquationToSolution(areaAbbreviation + "=1/2ah");
		addBreakLineSolution();

		// With a=3 and h=5, ah is 15 and product is 15 times one half, which becomes the boxed
		// area.
		ExactNumber half = new ExactNumber(1, 2);
		ExactNumber ah = a.multiply(h);
		ExactNumber product = ah.multiply(half);

		addTextToSolution(R.string.solution_geometry_triangle_field_ah___substitution,
				a, h);
		// The replaceAll calls fill #a, #h and #c into the template, and the embedded $$ $$ splits
		// it into the substitution formula and the simplified 1/2·ah formula.
		addEquationToSolution((areaAbbreviation
                + "=1/2\u00b7{#a}\u00b7{#h}$$ $$"
                + areaAbbreviation
                + "=1/2\u00b7#c")
                .replaceAll("#a", a.toString())
				.replaceAll("#h", h.toString()).replaceAll("#c", ah.toString()));
		addBreakLineSolution();

		// The final result is appended straight to solution as a single table cell instead of
		// going through addEquationToSolution.
		solution += SolutionFormatter.wrapInSingleTableCell(
				"$" + areaAbbreviation + "=" + product + "$");

		return solution;
	}

}
