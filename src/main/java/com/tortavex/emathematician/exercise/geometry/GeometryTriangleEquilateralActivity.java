/*
 * Computes the area of an equilateral triangle from its side a, as A=√3/4·a². customValidation
 * accepts only a positive a whose square is at most 10^9. solve writes the input and the rule,
 * then squares a and multiplies the square by one quarter, keeping √3 as a symbol in the final
 * answer.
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

public class GeometryTriangleEquilateralActivity extends
		MathGeometryExerciseActivity {

	private InputValidator sideA;

	private Geometry2D figureView;

	@Override
	protected boolean customValidation() {
		boolean result = NumberInputValidator.isNumberPositive(this,
				sideA.getString(), "a");

		if (result) {
			Double dsideA = ExactNumber.parse(sideA.getString()).getDouble();

			// 2·log10(a) > 9 means a² > 10^9, so a=40000, whose square is 1.6·10^9, is rejected
			// while 30000 passes.
			if (Math.log10(dsideA) * 2 > 9.0) {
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
		return R.layout.fragment_geometry_triangle_equilateral;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		figureView = (Geometry2D) findViewById(R.id.geometryD1);
		figureView.draw(8, new float[0]);
	}

	/**
	 * Register the Input fields.
	 */
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputValidators) {
		sideA = new InputValidator(findViewById(R.id.editText1),
                0);

		inputValidators.add(sideA);
	}

	/**
	 * Solve the exercise.
	 * 
	 * @return html solution.
	 */
	@Override
	protected String solve() {
		ExactNumber a = ExactNumber.parse(sideA.getString());

		addTextToSolution(R.string.solution_geometry_triangle_field_equilateral___input);
		addEquationToSolution("a=" + a);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_triangle_field_equilateral___rule,
                areaAbbreviation);
		addEquationToSolution(areaAbbreviation + "=\u221a3/4a^2");
		addBreakLineSolution();

		ExactNumber quarter = new ExactNumber(1, 4);
		ExactNumber aa = a.multiply(a);
		// product is a²/4, the coefficient of √3; a=4 gives aa=16 and product 4, shown as 4√3.
		ExactNumber product = aa.multiply(quarter);

		addTextToSolution(R.string.solution_geometry_triangle_field_equilateral___substitution,
				a);

		// Both formula lines and the boxed result are built as one template and appended to
		// solution directly.
		String result = "$$" + areaAbbreviation + "=\u221a3/4\u00b7#a^2$$ $$" + areaAbbreviation
				+ "=\u221a3/4\u00b7#b$$<br>";
		String cell = SolutionFormatter.wrapInSingleTableCell("$" + areaAbbreviation + "=#c\u221a3$");

		// A fractional a is put in parentheses so the square applies to the whole fraction. A
		// coefficient equal to 1 is dropped, so a=2 (aa=4, product 1) ends as just √3.
		solution += (result + cell)
				.replaceAll("#a", a.isFraction() ? "(" + a + ")" : a.toString()).replaceAll("#b", aa.toString())
				.replaceAll("#c", product.getDouble() == 1 ? "" : product.toString());

		return solution;
	}
}
