/*
 * Builds a step-by-step solution for the line perpendicular to a given line that passes through
 * the point (Ax, Ay). The input line lives in the line field and is replaced when the line editor
 * returns OK in onActivityResult, which also updates the read-only equation field set up in
 * onCreate. customValidation checks both coordinates and then rejects lines that report
 * isContant(). solve branches on the line's form: form 1 uses the slope −1/A and finds b, and any
 * other form uses the coefficients (−B, A) and finds c, each appending its steps to the shared
 * solution buffer.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.tortavex.emathematician.core.LineEquationEditActivity;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.LineEquation;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryPerpendicularLineActivity extends MathGeometryExerciseActivity
{
	private Geometry2D figure;
	private EditText equationEdit;
	private InputValidator xInput;
	private InputValidator yInput;

	/**
	 * Default input line until the editor returns a different one.
	 */
	LineEquation line = new LineEquation(
		new ExactNumber(2, 3), new ExactNumber(2, 1), new ExactNumber(-5, 1));

	// Opens the editor for the given line; the result comes back in onActivityResult.
	static void startLineEditor(GeometryPerpendicularLineActivity activity, int id, LineEquation equation)
	{
		Intent intent = new Intent(activity, LineEquationEditActivity.class);
		intent.putExtra("ID", id);
		intent.putExtra("LE", equation);
		intent.putExtra("LINE_NAME", "p");
		// Request code 6789 must match the check in onActivityResult, or the edited line is
		// ignored.
		activity.startActivityForResult(intent, 6789);
	}

	@Override
	protected boolean customValidation()
	{
		boolean result = false;

        // y is validated only when x has passed.
        result = NumberInputValidator.isNumberValid(this, xInput.getString(), "Ax");
		if (result)
		{
			result = NumberInputValidator.isNumberValid(this, yInput.getString(), "Ay");

		}

		if (result)
		{
			// A line that reports isContant() is refused with its own message; this runs only
			// after both coordinates are valid.
			if (line.isContant())
			{
				result = false;
				showMessage(R.string.message_geometry_geometry_perpendicular_line_type_not_constant);
			}
		}

		return result;
	}

	@Override
	protected int getLayoutResourceID()
	{
		return R.layout.fragment_geometry_perpendicular_line;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == 6789 &&
			resultCode == Activity.RESULT_OK)
		{
			// The line read back under the "LE" key replaces the current one, and the field shows
			// its text.
			LineEquation line = intent.getExtras().getParcelable("LE");
			this.line = line;
			equationEdit.setText(line.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set up the 2D shapes.
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		figure.draw(17, new float[]{ });

		equationEdit = (EditText) findViewById(R.id.editText1);
		// With no input type and no focus, a tap on the field goes to the click listener.
		equationEdit.setInputType(InputType.TYPE_NULL);
		equationEdit.setFocusable(false);
		equationEdit.setFocusableInTouchMode(false);
		PerpendicularLineClickListener listener =
			new PerpendicularLineClickListener(GeometryPerpendicularLineActivity.this);
		equationEdit.setOnClickListener(listener);
		equationEdit.setText(line.toString());
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields)
	{
		xInput = new InputValidator(findViewById(R.id.editText2), 0);
		yInput = new InputValidator(findViewById(R.id.editText3), 0);
		fields.add(xInput);
		fields.add(yInput);
	}

	@Override
	protected String solve()
	{
		int form = line.getForm();
		// In form 1 the perpendicular slope is −1/A; for example, a slope of 2/3 becomes −3/2.
		if (form == 1)
		{
			ExactNumber xValue = ExactNumber.parse(xInput.getString());
			ExactNumber yValue = ExactNumber.parse(yInput.getString());

			// B stays null so the general equation shows the unknown b until setB fills it.
			LineEquation lineEQ = new LineEquation(
				ExactNumber.getFromInt(-1).divide(line.getA()), null);

			addTextToSolution(R.string.solution_geometry_perpendicular_line___input);
			addEquationToSolution(line.toString());
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_perpendicular_line___equation_general);
			addEquationToSolution(lineEQ.toString());
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_perpendicular_line___find_parameter, new String[]{"b"});

			String template = "b=y";
			// The template is built from the new slope. A zero slope leaves "b=y", and in that
			// case neither the formula nor its break line is added.
			if (!lineEQ.getA().equalsZero())
			{
				template = "b=ax+y";
				template = template.replace("a", lineEQ.getA().negate().toString());
				template = template.replace("=-1x", "=-x");
				template = template.replace("=1x", "=x");
				template = template.replace("=0x", "=");
				template = template.replace("=+y", "=y");
				addEquationToSolution(template);
				addBreakLineSolution();
			}

			addTextToSolution(R.string.solution_geometry_perpendicular_line___input_point, new String[]{coordinatesSeparator});
			addEquationToSolution("x_0=" + xValue);
			addEquationToSolution("y_0=" + yValue);
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_parallel_line___sub_coordinates, new String[]{"b"});
			addEquationToSolution(template.replaceAll("x", "x_0").replaceAll("y", "y_0"));

			// y is substituted first, then x: a new slope of ±1 puts the value right after the
			// sign, and any other slope joins it with "·".
			template = template.replaceAll("y", yValue.toString(true));
			if (lineEQ.getA().negate().getDouble() == 1d)
			{
				template = template.replaceAll("x", xValue.toString());
			}
			else if (lineEQ.getA().negate().getDouble() == -1d)
			{
				template = template.replaceAll("x", xValue.toString(true));
			}
			else 
			{
				template = template.replaceAll("x", "\u00b7" + xValue.toString(true));
			}

			if (!lineEQ.getA().equalsZero())
			{
				addEquationToSolution(template);
			}

			// b = −(new slope)·x0 + y0; a slope of −3/2 at (2, 1) gives b = 3 + 1 = 4, so the
			// answer is y = −3/2·x + 4.
			ExactNumber b = lineEQ.getA().negate().multiply(xValue).add(yValue);
			addEquationToSolution("b=" + b);
			addBreakLineSolution();

			lineEQ.setB(b);

			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_perpendicular_line___sub_paramater_to_q, new String[]{"b"});
			addTextToSolution("<center>" + getString(R.string.solution_geometry_perpendicular_line___summary) +
				"<br>" + "$" + lineEQ + "$" + "</center>");
		}
		else
		{
			ExactNumber xValue = ExactNumber.parse(xInput.getString());
			ExactNumber yValue = ExactNumber.parse(yInput.getString());

			addTextToSolution(R.string.solution_geometry_perpendicular_line___input);
			addEquationToSolution(line.toString());
			addBreakLineSolution();

			// Swapping to (−B, A) turns the x and y coefficients by 90°, which makes the new line
			// perpendicular; C stays null until it is computed.
			LineEquation lineEQ = new LineEquation(line.getB().negate(), line.getA(), null);

			addTextToSolution(R.string.solution_geometry_perpendicular_line___equation_general);
			addEquationToSolution(lineEQ.toString());
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_perpendicular_line___find_parameter, new String[]{"c"});

			// The equation is negated because c = −(A'·x0 + B'·y0). The regexes then drop the c
			// term and "=0" so that only the x and y terms follow "c=".
			LineEquation negatedEQ = lineEQ.clone();
			negatedEQ.multiply(ExactNumber.getFromInt(-1));
			String template = negatedEQ.toString();
			template = template.replaceAll("\\+c|-c", "").replace("=0", "");
			template = "c=" + template;
			addEquationToSolution(template);
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_perpendicular_line___input_point, new String[]{coordinatesSeparator});
			addEquationToSolution("x_0=" + xValue);
			addEquationToSolution("y_0=" + yValue);
			addBreakLineSolution();

			addTextToSolution(R.string.solution_geometry_parallel_line___sub_coordinates, new String[]{"c"});
			template = template.replaceAll("x", "x_0");
			template = template.replaceAll("y", "y_0");
			addEquationToSolution(template);
			
			// A coefficient of ±1 puts the value right after the sign; any other coefficient is
			// joined with "·".
			if (negatedEQ.getA().getDouble() == 1d)
			{
				template = template.replaceAll("x_0", xValue.toString());
			}
			else if (negatedEQ.getA().getDouble() == -1d)
			{
				template = template.replaceAll("x_0", xValue.toString(true));
			}
			else
			{
				template = template.replaceAll("x_0", "\u00b7" + xValue.toString(true));
			}

			if (negatedEQ.getB().getDouble() == 1d)
			{
				template = template.replaceAll("y_0", yValue.toString());
			}
			else if (negatedEQ.getB().getDouble() == -1d)
			{
				template = template.replaceAll("y_0", yValue.toString(true));
			}
			else
			{
				template = template.replaceAll("y_0", "\u00b7" + yValue.toString(true));
			}
			addEquationToSolution(template);

			// Example: for 2x+3y+C=0 through (1, 2), the perpendicular line is −3x+2y+c=0. Its
			// negated coefficients 3 and −2 give c = 3 − 4 = −1, so the answer is −3x+2y−1=0.
			ExactNumber c = xValue.multiply(negatedEQ.getA()).add(yValue.multiply(negatedEQ.getB()));
			addEquationToSolution("c=" + c);

			lineEQ.setC(c);

			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_perpendicular_line___sub_paramater_to_q, new String[]{"c"});
			addTextToSolution("<center>" + getString(R.string.solution_geometry_perpendicular_line___summary) +
				"<br>" + "$" + lineEQ + "$" + "</center>");
		}
		return solution;
	}
}
