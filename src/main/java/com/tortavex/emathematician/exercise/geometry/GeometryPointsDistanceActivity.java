/*
 * Computes the distance between points (x1, y1) and (x2, y2) and writes a worked solution of d =
 * √((x2−x1)² + (y2−y1)²) into the inherited solution string. onCreate draws the figure and sets
 * the four coordinate labels with HTML subscripts. registerInputFields keeps the four fields, and
 * solve parses them. solve subtracts the coordinates, squares the differences and adds them, and
 * gives d exactly when the sum has a rational square root, otherwise as a radical. The inherited
 * coordinatesSeparator is placed between the coordinates in every point shown.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryPointsDistanceActivity extends MathGeometryExerciseActivity
{
	private InputValidator x1Input;
	private InputValidator y1Input;
	private InputValidator x2Input;
	private InputValidator y2Input;
					
	private Geometry2D geometryView;				
	
	@Override
	protected int getLayoutResourceID() 
	{
		return R.layout.fragment_geometry_points_distance;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
					
		geometryView = (Geometry2D) findViewById(R.id.geometryD1);
		geometryView.draw(14, new float[0]);	
		
		((TextView)findViewById(R.id.textView2)).setText(Html.fromHtml("x<sub><small><small>1</small></small></sub>:"));
		((TextView)findViewById(R.id.textViewHeader)).setText(Html.fromHtml("y<sub><small><small>1</small></small></sub>:"));
		((TextView)findViewById(R.id.textView4)).setText(Html.fromHtml("x<sub><small><small>2</small></small></sub>:"));
		((TextView)findViewById(R.id.textView5)).setText(Html.fromHtml("y<sub><small><small>2</small></small></sub>:"));
	}
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> numberInputs) 
	{
		x1Input = new InputValidator(findViewById(R.id.editText1), 0);
		y1Input = new InputValidator(findViewById(R.id.editText2), 0);
		x2Input = new InputValidator(findViewById(R.id.editText3), 0);
		y2Input = new InputValidator(findViewById(R.id.editText4), 0);
		
		numberInputs.add(x1Input);
		numberInputs.add(y1Input);
		numberInputs.add(x2Input);
		numberInputs.add(y2Input);
	}


	@Override
	protected String solve() 
	{		
		ExactNumber x1 = ExactNumber.parse(x1Input.getString());
		ExactNumber y1 = ExactNumber.parse(y1Input.getString());
		ExactNumber x2 = ExactNumber.parse(x2Input.getString());
		ExactNumber y2 = ExactNumber.parse(y2Input.getString());
		
		addTextToSolution(R.string.solution_geometry_points_distance___rule, "A=(x_1"+coordinatesSeparator+"y_1)", "B=(x_2"+coordinatesSeparator+"y_2)");
		
		addEquationToSolution("d=√{(x_2-x_1)^2+(y_2-y_1)^2}");
		
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_points_distance___substitution, "A=("+x1+coordinatesSeparator+y1+")", "B=("+x2+coordinatesSeparator+y2+")");
		
		// The subtracted values x1 and y1 are rendered with toString(true), while x2 and y2 use
		// plain toString(); the placeholders x_1, x_2, y_1 and y_2 do not overlap, so the
		// replacement order does not matter.
		addEquationToSolution("d=√{(x_2-x_1)^2+(y_2-y_1)^2}".replaceAll("x_1", x1.toString(true)).replaceAll("x_2", x2.toString()).replaceAll("y_1", y1.toString(true)).replaceAll("y_2", y2.toString()));
		
		// c and d hold the coordinate differences; for example A = (1, 2), B = (4, 6) gives c = 3
		// and d = 4.
		ExactNumber c = x2.substract(x1);
		ExactNumber d = y2.substract(y1);

		// A difference is bracketed when it is a fraction or negative, so that −3 squared is
		// written (−3)^2 rather than −3^2.
		addEquationToSolution("d=√{#c^2+#d^2}".replaceAll("#c", c.isFraction() || c.getSignum()<0?"("+c+")":c.toString()).replaceAll("#d", d.isFraction() || d.getSignum()<0?"("+d+")":d.toString()));
		
		// c and d become the squared differences, 9 and 16 in the example; simplify() is called
		// without using any return value.
		c = c.multiply(c);
		c.simplify();

		d = d.multiply(d);
		d.simplify();
		
		addEquationToSolution("d=√{#c+#d}".replaceAll("#c", c.toString()).replaceAll("#d", d.toString()));
				
		// c now holds the squared distance, 25 in the example, and d is no longer read.
		c = c.add(d);
		addEquationToSolution("d=√{e}".replaceAll("e", c.toString()));
		
		
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_points_distance___summary);
		addBreakLineSolution();
		
		// 25 has the rational root 5, so the answer is d = 5; A = (0, 0), B = (1, 1) gives 2, and
		// the answer stays d = √{2}.
		if(c.existRationalSqrt())
		{
			solution+= SolutionFormatter.wrapInSingleTableCell("$d="+c.sqrt()+"$");

		}else
		{			
			solution+= SolutionFormatter.wrapInSingleTableCell("$d=√{"+c+"}$");
		}
		
		return solution;
	}

}
