/*
 * Computes the area of a parallelogram from base a and height h as an exact product and writes the
 * steps into the solution. registerInputFields creates the two validators, customValidation checks
 * them, and solve reads them as ExactNumbers. onCreate draws figure 4 with no parameters.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryParallelogramActivity extends MathGeometryExerciseActivity
{
	private Geometry2D figure;
	private InputValidator baseInput;
	private InputValidator heightInput;

	@Override
	protected boolean customValidation()
	{
		boolean result = false;

		// Both values must be positive before the logarithms below are taken, since log10 of zero
		// or of a negative number gives -Infinity or NaN; h is checked only after a has passed.
		result = NumberInputValidator.isNumberPositive(this, baseInput.getString(), "a");
		if (result)
		{
			result = NumberInputValidator.isNumberPositive(this, heightInput.getString(), "h");
		}

		if (result)
		{
			Double a = ExactNumber.parse(baseInput.getString()).getDouble();
			Double h = ExactNumber.parse(heightInput.getString()).getDouble();

			// Check the constrain of Log10(a * h) <= 9
			double logA = Math.log10(a);
			double logH = Math.log10(h);

			// A sum above 9 means a·h is over 10^9. For example, a=50000 and h=30000 give a sum of
			// about 9.18, which is rejected with the too-long message.
			if (logA + logH > 9)
			{
				result = false;
				showMessage(R.string.message_invalid_number_too_long);
			}
		}

		return result;
	}

	@Override
	protected int getLayoutResourceID()
	{
		return R.layout.fragment_geometry_parallelogram;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set values for drawing the 2D shape
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		figure.draw(4, new float[]{ });
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields)
	{
		baseInput = new InputValidator(findViewById(R.id.editText1), 0);
		heightInput = new InputValidator(findViewById(R.id.editText2), 0);
		fields.add(baseInput);
		fields.add(heightInput);
	}

	@Override
	protected String solve()
	{
		ExactNumber a = ExactNumber.parse(baseInput.getString());
		ExactNumber h = ExactNumber.parse(heightInput.getString());

		addTextToSolution(R.string.solution_geometry_parallelogram_field___input);
		addEquationToSolution("a=" + a);
		addEquationToSolution("h=" + h);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_parallelogram_field___rule_and_substitution, new String[]{areaAbbreviation});
		ExactNumber P = a.multiply(h);
		// The placeholders are replaced in turn, so a=3 and h=4 give "<area>=ah={3}·{4}=12", with
		// the braces kept around each value.
		String template = areaAbbreviation + "=ah={#a}\u00b7{#h}=#c";
		template = template.replaceAll("#a", a.toString());
		template = template.replaceAll("#h", h.toString());
		template = template.replaceAll("#c", P.toString());
		addEquationToSolution(template);
		addBreakLineSolution();

		return solution;
	}
}
