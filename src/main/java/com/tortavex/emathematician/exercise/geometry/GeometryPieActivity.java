/*
 * Computes the area of a circular sector from radius r and angle β in degrees as β/360·π·r²,
 * writing each step into the solution, and keeps a live preview drawing. As a TextWatcher on both
 * input fields, each text change runs the same checkInput that customValidation uses, but without
 * messages. It then redraws figure 1 with the current radius and angle, or with zeros when the
 * input is not acceptable. solve reads the raw strings as BigDecimal and ends with a multiple of
 * π, adding a decimal approximation when β·r² is not an integer.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.math.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class GeometryPieActivity extends MathGeometryExerciseActivity implements TextWatcher
{
	private Geometry2D figure;
	private InputValidator radiusInput;
	private InputValidator angleInput;

	/**
	 * Returns true only when the angle is from 1 to 360, the radius is positive and the size limit
	 * holds. notify decides whether the first rule that fails shows its message, so the same
	 * checks serve both validation and the silent preview.
	 */
	private boolean checkInput(boolean notify)
	{
		boolean result = false;

		double radius = radiusInput.getDouble();
		// The angle is read as an int, so only whole degrees are tested against the 1 to 360
		// range.
		double beta = angleInput.getInt();

		if (beta < 1 || beta > 360)
		{
			if (notify)
			{
				showMessage(R.string.message_geometry_arc_betha);
			}
		}
		else if (radius <= 0)
		{
			if (notify)
			{
				showMessage(R.string.message_type_number_x_greater_than, "r", "0");
			}
		}
		// Check the constrain of Log10(beta * PI * r^2) <= 9
		else if (Math.log10(radius) * 2 + Math.log10(beta) + Math.log10(Math.PI) > 9)
		{
			if (notify)
			{
				showMessage(R.string.message_type_number_smaller_x, "r");
			}
		}
		else
		{
			result = true;
		}

		return result;
	}

	@Override
	public void afterTextChanged(Editable s) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	protected boolean customValidation()
	{
		return checkInput(true);
	}

	@Override
	protected int getLayoutResourceID()
	{
		return R.layout.fragment_geometry_pie;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set values for drawing the 2D shape
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		// The initial preview uses radius 1 and angle 120 before anything is typed.
		figure.draw(1, new float[]{ 1, 120 });

		((EditText) findViewById(R.id.editText1)).addTextChangedListener(this);
		((EditText) findViewById(R.id.editText2)).addTextChangedListener(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Both the base validation and checkInput must pass before the typed values are drawn;
		// otherwise zeros clear the preview.
		if (isInputValid() && checkInput(false))
		{
			double radius = radiusInput.getDouble();
			double beta = angleInput.getInt();

			figure.draw(1, new float[]{ (float) radius, (float) beta });
		}
		else
		{
			figure.draw(1, new float[]{ 0, 0 });
		}
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields)
	{
		radiusInput = new InputValidator(findViewById(R.id.editText1), 3);
		angleInput = new InputValidator(findViewById(R.id.editText2), 2);
		fields.add(radiusInput);
		fields.add(angleInput);
	}

	@Override
	protected String solve()
	{
		// BigDecimal is built from the typed text, so decimal inputs are squared and multiplied
		// without binary rounding.
		BigDecimal r = new BigDecimal(radiusInput.getString());
		BigDecimal b = new BigDecimal(angleInput.getString());

		addTextToSolution(R.string.solution_geometry_pie_area___rule, new String[]{areaAbbreviation});
		addBreakLineSolution();
		addEquationToSolution(areaAbbreviation + "=" + "\u03b2" + "/{360}" +
			"\u00b7" + "\u03c0" + "\u00b7" + "r^2");
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_pie_area___substitution, new String[]{r.toString(), b.toString()});
		String template = areaAbbreviation + "={#b}/{360}" + "\u00b7" +
			"\u03c0" + "\u00b7" + "{#r}^2";
		template = template.replaceAll("#r", r.toString());
		template = template.replaceAll("#b", b.toString());
		addEquationToSolution(template);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_pie_area___power_2, new String[]{r.toString()});
		// The square replaces r, and later steps show r² in its place.
		r = r.pow(2);
		template = areaAbbreviation + "={#b}/{360}" + "\u00b7" +
			"\u03c0" + "\u00b7" + "#r";
		template = template.replaceAll("#r", r.toString());
		template = template.replaceAll("#b", b.toString());
		addEquationToSolution(template);
		addBreakLineSolution();

		addTextToSolution(R.string.solution_geometry_pie_area___multiply, new String[]{b.toString(), r.toString()});
		// b now holds β·r²; for example, r=2 and β=45 give 4 and then 180.
		b = b.multiply(r);
		template = areaAbbreviation + "=#x/{360}" + "\u03c0";
		template = template.replaceAll("#x", b.toString());
		addEquationToSolution(template);
		addBreakLineSolution();

		// A whole β·r² becomes the exact fraction (β·r²)/360. Otherwise the quotient is taken to
		// 20 decimal places, rounded half up, and converted to an ExactNumber.
		boolean isInteger = MathUtils.isIntegerValue(b);
		ExactNumber exactField = null;
		if (isInteger)
		{
			exactField = new ExactNumber(b.intValue(), 360);
		}
		else
		{
			exactField = ExactNumber.getFromBigDecimal(b.divide(new BigDecimal(360), 20, RoundingMode.HALF_UP));
		}

		// Short the value of the field
		if (exactField.simplify())
		{
			int n = MathUtils.gcd(b.intValue(), 360);

			addTextToSolution(R.string.solution_geometry_pie_area___shorten, new int[]{n});
			template = areaAbbreviation + "="  + exactField.toString() + "\u03c0";
			addEquationToSolution(template);
			addBreakLineSolution();
		}

		// A decimal approximation, multiplied by Math.PI, is added only when β·r² is not an
		// integer.
		if (!isInteger)
		{
			ExactNumber approx = exactField.multiply(Math.PI);

			template = areaAbbreviation + "\u2248" + approx;
			addEquationToSolution(template);
			addBreakLineSolution();
		}

		return solution;
	}
}
