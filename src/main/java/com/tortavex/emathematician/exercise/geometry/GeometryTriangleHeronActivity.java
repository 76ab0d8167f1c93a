/*
 * Computes a triangle's area from its three sides with Heron's formula. customValidation requires
 * positive sides and rejects inputs where three times the longest side exceeds 10^9, which bounds
 * the perimeter a+b+c. solve first checks the triangle inequality; when it fails, solve explains
 * the failure and gives no area. Otherwise it computes the half perimeter s, the differences s-a,
 * s-b and s-c, and their product with s. It shows an exact square root when one is reported, or an
 * approximation with at most six decimals.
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

/**
 * Heron's formula - finding the area of a triangle by its lengths.
 * 
 */
public class GeometryTriangleHeronActivity extends MathGeometryExerciseActivity {

	private InputValidator sideA;
	private InputValidator sideB;
	private InputValidator sideC;

	private Geometry2D figureView;

	@Override
	protected boolean customValidation() {
		boolean result = NumberInputValidator.isNumberPositive(this,
				sideA.getString(), "a")
				&& NumberInputValidator.isNumberPositive(this,
						sideB.getString(), "b")
				&& NumberInputValidator.isNumberPositive(this,
						sideC.getString(), "c");

		if (result) {
			ExactNumber a = ExactNumber.parse(sideA.getString());
			ExactNumber b = ExactNumber.parse(sideB.getString());
			ExactNumber c = ExactNumber.parse(sideC.getString());

			double max = Math.max(Math.max(a.getDouble(), b.getDouble()), c.getDouble());
			// log10(3)+log10(max) > 9 means 3·max > 10^9, so a longest side of 4·10^8 gives
			// 1.2·10^9 and is rejected.
			if (Math.log10(3) + Math.log10(max) > 9.0) {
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
		return R.layout.fragment_geometry_triangle_heron;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		figureView = (Geometry2D) findViewById(R.id.geometryD1);
		figureView.draw(11, new float[0]);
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
		sideC = new InputValidator(findViewById(R.id.editText3),
                0);

		inputValidators.add(sideA);
		inputValidators.add(sideB);
		inputValidators.add(sideC);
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
		ExactNumber c = ExactNumber.parse(sideC.getString());

		addTextToSolution(R.string.solution_geometry_triangle_field_heron___input);
		addEquationToSolution(("a=" + a));
		addEquationToSolution(("b=" + b));
		addEquationToSolution(("c=" + c));
		addBreakLineSolution();

		// Check: Is it possible to create a triangle with these sides?
		if (a.getDouble() + b.getDouble() <= c.getDouble()) {
			// Only the first violated inequality is reported, checked in the order a+b>c, b+c>a,
			// a+c>b. Sides 1, 2, 3 fail the first, since 1+2 is not greater than 3; equality
			// counts as a failure.
			addTextToSolution(R.string.solution_geometry_triangle_field_heron___false_lengths,
					"a+b>c");
		}
		else if (b.getDouble() + c.getDouble() <= a.getDouble()) {
			addTextToSolution(R.string.solution_geometry_triangle_field_heron___false_lengths,
					"b+c>a");
		}
		else if (a.getDouble() + c.getDouble() <= b.getDouble()) {
			addTextToSolution(R.string.solution_geometry_triangle_field_heron___false_lengths,
					"a+c>b");
		}
		else {
			addTextToSolution(R.string.solution_geometry_triangle_field_heron___rule_half_circumference);
			// sum first holds a+b+c and is halved in place below, so from then on it is s, the
			// value every later formula uses.
			ExactNumber sum = a.add(b).add(c);
			addEquationToSolution(("s={a+b+c}/2"));
			addEquationToSolution(("s={#a+#b+#c}/2$$ $$s=#s/2").replaceAll("#a", a.toString())
					.replaceAll("#b", b.toString()).replaceAll("#c", c.toString())
					.replaceAll("#s", sum.toString()));
			ExactNumber half = new ExactNumber(1, 2);
			sum = sum.multiply(half);
			addEquationToSolution(("s=#s").replaceAll("#s", sum.toString()));
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_triangle_field_heron___rule_field,
					areaAbbreviation);
			addEquationToSolution((areaAbbreviation + "=\u221a{s(s-a)(s-b)(s-c)}"));
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_triangle_field_heron___substitution);
			addEquationToSolution((areaAbbreviation + "=\u221a{#s(#s-#a)(#s-#b)(#s-#c)}")
					.replaceAll("#a", a.toString()).replaceAll("#b", b.toString())
					.replaceAll("#c", c.toString()).replaceAll("#s", sum.toString()));

			// The differences are formed by adding the negated side, and each is positive because
			// the triangle inequality already held.
			ExactNumber sa = sum.add(a.negate());
			ExactNumber sb = sum.add(b.negate());
			ExactNumber sc = sum.add(c.negate());

			addEquationToSolution((areaAbbreviation + "=\u221a{#s\u00b7#a\u00b7#b\u00b7#c}")
					.replaceAll("#a", sa.toString()).replaceAll("#b", sb.toString())
					.replaceAll("#c", sc.toString()).replaceAll("#s", sum.toString()));

			// For sides 3, 4, 5, s=6 and the product is 6·3·2·1=36, whose root is 6. For 2, 3, 4,
			// s=9/2 and the product is 9/2·5/2·3/2·1/2=135/16.
			ExactNumber product = sum
					.multiply(sa)
					.multiply(sb)
					.multiply(sc);

			addEquationToSolution((areaAbbreviation + "=\u221a{#s}").replaceAll("#s", product.toString()));
			addBreakLineSolution();

			// When existRationalSqrt reports a rational root, the area is shown exactly with =.
			// Otherwise Math.sqrt of the double value is printed with ≈ and at most six decimals,
			// so 135/16 gives about 2.904738.
			if (product.existRationalSqrt()) {
				ExactNumber result = product.sqrt();

				solution += SolutionFormatter.wrapInSingleTableCell(
						"$" + areaAbbreviation + "=" + result + "$");
			}
			else {
				Double result = Math.sqrt(product.getDouble());
				DecimalFormat df = new DecimalFormat("#.######");

				solution += SolutionFormatter
						.wrapInSingleTableCell("$" + areaAbbreviation + "\u2248" + df.format(result) + "$");
			}
		}

		return solution;
	}
}
