/*
 * Exercise screen that finds the midpoint of a segment from two typed points. solve shows the rule
 * M=((x1+x2)/2; (y1+y2)/2), substitutes the values, writes the two sums over 2, and then halves
 * each sum exactly to give the final coordinates. The four coordinate fields come from
 * registerInputFields, which must run before validation or solve. For A=(1,2) and B=(4,6) the sums
 * are 5 and 8, and the result is (5/2, 4).
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryLineSegmentCenterActivity extends MathGeometryExerciseActivity {

	private Geometry2D figure;
	private InputValidator x1Field;
	private InputValidator y1Field;
	private InputValidator x2Field;
	private InputValidator y2Field;
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_line_segment_center;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		figure.draw(13, new float[0]);
		
		// subscripted labels for the point coordinates
		TextView tv = (TextView) findViewById(R.id.textView2);
		tv.setText(Html.fromHtml("x<sub><small><small>1</small></small></sub>:"));
        tv = (TextView) findViewById(R.id.textViewHeader);
        tv.setText(Html.fromHtml("y<sub><small><small>1</small></small></sub>:"));
        tv = (TextView) findViewById(R.id.textView4);
        tv.setText(Html.fromHtml("x<sub><small><small>2</small></small></sub>:"));
        tv = (TextView) findViewById(R.id.textView5);
        tv.setText(Html.fromHtml("y<sub><small><small>2</small></small></sub>:"));
	}
	
	@Override
	protected boolean customValidation() {
		// && short-circuits, so only the first invalid coordinate shows a message.
		return NumberInputValidator.isNumberValid(this, x1Field.getString(), "x1") && 
				NumberInputValidator.isNumberValid(this, y1Field.getString(), "y1") &&
				NumberInputValidator.isNumberValid(this, x2Field.getString(), "x2") &&
				NumberInputValidator.isNumberValid(this, y2Field.getString(), "y2");
	}
    
    protected void registerInputFields(ArrayList<InputValidator> textFields) {
		x1Field = new InputValidator(findViewById(R.id.editText1), 0);
		y1Field = new InputValidator(findViewById(R.id.editText2), 0);
		x2Field = new InputValidator(findViewById(R.id.editText3), 0);
		y2Field = new InputValidator(findViewById(R.id.editText4), 0);
		textFields.add(x1Field);
		textFields.add(y1Field);
		textFields.add(x2Field);
		textFields.add(y2Field);
	}
	
	protected String solve() {
		ExactNumber x1 = ExactNumber.parse(x1Field.getString());
		ExactNumber y1 = ExactNumber.parse(y1Field.getString());
		ExactNumber x2 = ExactNumber.parse(x2Field.getString());
		ExactNumber y2 = ExactNumber.parse(y2Field.getString());
		
		final String INPUT_A = "A=(x_1" + coordinatesSeparator + "y_1)";
		final String INPUT_B = "B=(x_2" + coordinatesSeparator + "y_2)";
		
		ExactNumber dx = x2.substract(x1);
		ExactNumber dy = y2.substract(y1);
		// special case 1 - the input points are equal!
		if (dx.getDouble() == 0 && dy.getDouble() == 0) {
			this.addTextToSolution(R.string.solution_geometry_midpoint___the_same_points);
			return solution;
		}
		
		addTextToSolution(R.string.solution_geometry_midpoint___rule, 
				new String[] { midpointAbbreviation, INPUT_A, INPUT_B });
		String equation = (midpointAbbreviation + "=({x_1+x_2}/2" + coordinatesSeparator + "{y_1+y_2}/2)"); 
		addEquationToSolution(equation);
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_midpoint___substitution);
		// The true flag is passed for x_2 and y_2, which are written after a plus sign; x_1 and
		// y_1 use the plain form.
		addEquationToSolution(equation.
								replaceAll("x_1", x1.toString()). 
								replaceAll("x_2", x2.toString(true)).
								replaceAll("y_1", y1.toString()).
								replaceAll("y_2", y2.toString(true)));
		addBreakLineSolution();
		
		ExactNumber c = x1.add(x2);
		ExactNumber d = y1.add(y2);
		// c and d are plain-letter placeholders here; for the example above, this line shows 5/2
		// and 8/2.
		equation = (midpointAbbreviation + "=({c}/2" + coordinatesSeparator + "{d}/2)")
					.replaceAll("c", c.toString())
					.replaceAll("d", d.toString());
		addEquationToSolution(equation);
		addBreakLineSolution();
		
		// ok, the result is a rational number (or integer), if both points were rational numbers
		final ExactNumber half = new ExactNumber(1, 2);
		// Multiplying by the exact fraction 1/2 keeps odd sums as fractions, so 5 becomes 5/2
		// instead of a rounded decimal.
		ExactNumber xMidpoint = c.multiply(half);
		ExactNumber yMidpoint = d.multiply(half);
		// simplify is called for its effect on the number; its boolean result is ignored here, so
		// 8/2 is shown as 4.
		xMidpoint.simplify();
		yMidpoint.simplify();
		String result = "$" + midpointAbbreviation + "=(#c" + coordinatesSeparator + "#d)$";
		result = SolutionFormatter.wrapInSingleTableCell(result);
		// The "#" placeholders are filled in after wrapping, so only the marked spots change.
		result = result.replaceAll("#c", xMidpoint.toString()).replaceAll("#d", yMidpoint.toString());
		solution += result;
		return solution;
	}
}
