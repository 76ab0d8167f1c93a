/*
 * Exercise screen that derives the equation of the line through two typed points. solve starts
 * from the two-point form (x2-x1)(y-y1)=(y2-y1)(x-x1), substitutes the values, then follows one of
 * three exits. Identical points give only a message; equal x values give x=x1, and equal y values
 * give y=y1. Otherwise it expands both sides, moves the constants right, and divides by the gcd of
 * the coefficients when both are rational. Equation strings are built by text replacement on
 * templates, and simplifyEquationSigns tidies the sign pairs and unit coefficients that this
 * leaves behind. The four coordinate fields come from registerInputFields, which must run before
 * validation or solve.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryLineFromPointsActivity extends MathGeometryExerciseActivity {

	private Geometry2D figure;
	private InputValidator x1Field;
	private InputValidator y1Field;
	private InputValidator x2Field;
	private InputValidator y2Field;
	
	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_line_from_points;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		figure.draw(12, new float[0]);
		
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
    
    /**
     * Turns sign pairs left by substituting negatives into single signs and drops a leading
     * coefficient of 1 or -1. The "##" start marker and the "=" before x let "1 y" and "1 x" match
     * only a whole leading coefficient, so "21 y" is left alone; the marker is removed last, after
     * those matches have used it.
     */
    private static String simplifyEquationSigns(String equation) {
		return equation
				.replace("--", "+")
				.replace("- -", "+")
				.replace("+ -", "-")
				.replace("+-", "-")
				.replace("=-1 x", "=-x")
				.replace("=1 x", "=x")
				.replace("##-1 y", "-y")
				.replace("##1 y", "y")
				.replace("##", "");
	}
	
	protected String solve() {
		ExactNumber x1 = ExactNumber.parse(x1Field.getString());
		ExactNumber y1 = ExactNumber.parse(y1Field.getString());
		ExactNumber x2 = ExactNumber.parse(x2Field.getString());
		ExactNumber y2 = ExactNumber.parse(y2Field.getString());
		
		final String INPUT_A = "A=(x_1" + coordinatesSeparator + " y_1)";
		final String INPUT_B = "B=(x_2" + coordinatesSeparator + " y_2)";
		
		ExactNumber dx = x2.substract(x1);
		ExactNumber dy = y2.substract(y1);
		
		// special case 1 - the input points are equal!
		String equation;
		// The differences are compared exactly with 0 through their double values.
		if (dx.getDouble() == 0 && dy.getDouble() == 0) {
			this.addTextToSolution(R.string.solution_geometry_line_from_point___the_same_point);
			return solution;
		}
		
		addTextToSolution(R.string.solution_geometry_line_from_point___rule,
							new String[] { INPUT_A, INPUT_B });
		equation = "(x_2-x_1)(y-y_1)=(y_2-y_1)(x-x_1)";
		addEquationToSolution(equation);
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_line_from_point___substitution);
		// The true flag is passed for x_1 and y_1, which are written after a minus sign; x_2 and
		// y_2 use the plain form.
		equation = "(x_2-x_1)(y-y_1)=(y_2-y_1)(x-x_1)".
						replaceAll("x_1", x1.toString(true)).
						replaceAll("x_2", x2.toString()).
						replaceAll("y_1", y1.toString(true)).
						replaceAll("y_2", y2.toString());
		addEquationToSolution(equation);
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_line_from_point___simplify);
		equation = "dx(y-y_1)=dy(x-x_1)".
						replaceAll("x_1", x1.toString(true)).
						replaceAll("y_1", y1.toString(true)).
						replaceAll("dx", dx.toString()).
						replaceAll("dy", dy.toString());
		addEquationToSolution(equation);
		
		// special case 2 - line is vertical
		if (dx.getDouble() == 0) {
			equation = "0=dy(x-x_1)".replaceAll("x_1", x1.toString(true)).replaceAll("dy", dy.toString());
			addEquationToSolution(equation);
			equation = "0=x-x_1".replaceAll("x_1", x1.toString(true));
			addEquationToSolution(equation);
			addBreakLineSolution();
			
			addTextToSolution(R.string.solution_geometry_line_from_point___summary);
			String result = SolutionFormatter.wrapInSingleTableCell("$x=x_1$").replaceAll("x_1", x1.toString());
			solution += result;
			return solution;
			
		// special case 3 - line is horizontal
		} else if (dy.getDouble() == 0) {			
			equation = "dx(y-y_1)=0".replaceAll("y_1", y1.toString(true)).replaceAll("dx", dx.toString());
			addEquationToSolution(equation);
			equation = "y-y_1=0".replaceAll("y_1", y1.toString(true));
			addEquationToSolution(equation);
			addBreakLineSolution();
			
			addTextToSolution(R.string.solution_geometry_line_from_point___summary);
			String result = SolutionFormatter.wrapInSingleTableCell("$y=y_1$").replaceAll("y_1", y1.toString());
			solution += result;
			return solution;
		}
		
		equation = "dx y-dx·y_1=dy x-dy·x_1".
				replaceAll("x_1", x1.toString(true)).
				replaceAll("y_1", y1.toString(true)).
				replaceAll("dx", dx.toString(true)).
				replaceAll("dy", dy.toString(true));
		addEquationToSolution(equation);
		
		// c=dx·y1 and d=dy·x1 are the constants of the expanded sides. For A=(1,1) and B=(3,5),
		// dx=2, dy=4, c=2 and d=4, so this line reads 2 y-2=4 x-4.
		ExactNumber c = dx.multiply(y1);
		ExactNumber d = dy.multiply(x1);
		// dx and dy must be replaced before the single letters c and d, because "d" also occurs
		// inside "dx" and "dy".
		equation = ("##dx y-c=dy x-d".
				replaceAll("dx", dx.toString()).
				replaceAll("dy", dy.toString()).
				replaceAll("c", c.toString()).
				replaceAll("d", d.toString()));
		equation = simplifyEquationSigns(equation);
		addEquationToSolution(equation);
		
		equation = ("##dx y=dy x-d+c".
				replaceAll("dx", dx.toString()).
				replaceAll("dy", dy.toString()).
				replaceAll("c", c.toString()).
				replaceAll("d", d.toString()));
		equation = simplifyEquationSigns(equation);
		addEquationToSolution(equation);
		
		// e=d-c collects both constants on the right; in the example, e=2 gives 2 y=4 x-2.
		ExactNumber e = d.substract(c);
		equation = ("##dx y=dy x-e".
				replaceAll("dx", dx.toString()).
				replaceAll("dy", dy.toString()).
				replaceAll("e", e.toString()));
		equation = simplifyEquationSigns(equation);
		addEquationToSolution(equation);
		
		// commonly the equation can be simplified let's do a value GCD
		if (dx.isRational() && dy.isRational()) {
			int gcd = MathUtils.gcd(Math.abs(dx.getInt()), Math.abs(dy.getInt()));
			if (gcd > 1) {
				ExactNumber gcdN = new ExactNumber(gcd, 1);
				dx = dx.divide(gcdN);
				dy = dy.divide(gcdN);
				e = e.divide(gcdN);
				
				equation = ("##dx y=dy x-e".
						replaceAll("dx", dx.toString()).
						replaceAll("dy", dy.toString()).
						replaceAll("e", e.toString()));
				equation = simplifyEquationSigns(equation);
				addEquationToSolution(equation);
			}
		}
		
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_line_from_point___summary);
		addBreakLineSolution();
		// equation still holds the last form shown, reduced or not, and becomes the boxed result.
		solution += SolutionFormatter.wrapInSingleTableCell("$" + equation + "$");
		
		return solution;
	}
}
