/*
 * Tests whether three side lengths form a right triangle and writes the reasoning into the
 * inherited solution string. customValidation only requires all three inputs to be positive. solve
 * first applies the triangle inequality in floating point and stops with a message naming the
 * first inequality that fails. When a triangle exists, it sorts the sides so that the last one
 * acts as the hypotenuse c, squares all three, and compares the sum of the first two squares with
 * the last exactly.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;
import java.util.Collections;

public class GeometryPitagorasRightActivity extends MathExerciseActivity
{
		private InputValidator aInput;
		private InputValidator bInput;
		private InputValidator cInput;
		
		private Geometry2D geometryView;				
	
	@Override
	protected int getLayoutResourceID() 
	{
		return R.layout.fragment_geometry_pitagoras_right;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
					
		geometryView = (Geometry2D) findViewById(R.id.geometryD1);
		geometryView.draw(20, new float[0]);	
	}
	
	@Override
	protected boolean customValidation() 
	{	
		// && short-circuits, so checking stops at the first field that is not a positive number;
		// no upper bound on the values is applied here.
		return NumberInputValidator.isNumberPositive(this, aInput.getString(), "a") &&
				NumberInputValidator.isNumberPositive(this, bInput.getString(), "b") &&
				NumberInputValidator.isNumberPositive(this, cInput.getString(), "c");
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> numberInputs) 
	{
		aInput = new InputValidator(findViewById(R.id.editText1), 0);
		bInput = new InputValidator(findViewById(R.id.editText2), 0);
		cInput = new InputValidator(findViewById(R.id.editText3), 0);
		
		// bInput is added to the list before aInput, so the list order differs from the order of
		// the field IDs.
		numberInputs.add(bInput);
		numberInputs.add(aInput);
		numberInputs.add(cInput);
		
	}


	@Override
	protected String solve() 
	{		
		ExactNumber a = ExactNumber.parse(aInput.getString());
		ExactNumber b = ExactNumber.parse(bInput.getString());
		ExactNumber c = ExactNumber.parse(cInput.getString());
				
		//TRIANGLE INEQUALITY TEST
		if(a.getDouble() + b.getDouble() <= c.getDouble())
		{
			// Only the first failing inequality is reported, and the Pythagorean test is skipped
			// entirely; because ≤ is used, a degenerate case such as 1, 2, 3 (1 + 2 ≤ 3) counts as
			// no triangle.
			addTextToSolution(R.string.solution_geometry_pitagoras_right_test___triangle_not_exists, "a+b>c");	
		}else			
		if(b.getDouble() + c.getDouble() <= a.getDouble())
		{
			addTextToSolution(R.string.solution_geometry_pitagoras_right_test___triangle_not_exists, "b+c>a");
		}else
		if(a.getDouble() + c.getDouble() <= b.getDouble())
		{
			addTextToSolution(R.string.solution_geometry_pitagoras_right_test___triangle_not_exists, "a+c>b");
		}else
		{		
			addTextToSolution(R.string.solution_geometry_pitagoras_right_test___rule);
			addEquationToSolution("a^2+b^2=c^2");
			
			ArrayList<ExactNumber> sides = new ArrayList<ExactNumber>();
			sides.add(a.clone());
			sides.add(b.clone());
			sides.add(c.clone());
			
			// Whatever ValueComparator places at index 2 is treated as the hypotenuse c, so the
			// user's labelling of a, b and c does not decide which side is tested as the longest.
			Collections.sort(sides, new ValueComparator(this));
			
			a = sides.get(0);
			b = sides.get(1);
			c = sides.get(2);
			
			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_pitagoras_right_test___substitution);			
			
			// Fractional sides are bracketed so that the square applies to the whole fraction.
			addEquationToSolution("{a}^2+{b}^2={c}^2".replaceAll("a", a.isFraction()?"("+a+")":a.toString()).replaceAll("b", b.isFraction()?"("+b+")":b.toString()).replaceAll("c", c.isFraction()?"("+c+")":c.toString()));
			
			// From here on, a, b and c hold squares; the next equation shows them as a sum on the
			// left and a single square on the right.
			a = a.multiply(a);
			b = b.multiply(b);
			c = c.multiply(c);
			
			addEquationToSolution("a+b=c".replaceAll("a", a.toString()).replaceAll("b", b.toString()).replaceAll("c", c.toString()));
			
			// a now holds the sum of the two squares, and the exact difference with c decides the
			// result; for example 3, 4, 5 gives 25 − 25 = 0, a right triangle, while 2, 3, 4 gives
			// 13 ≠ 16.
			a = a.add(b);		
			
			boolean isRight = a.substract(c).equalsZero();
			// The = or ≠ template is chosen before substitution, then the letters a and c are
			// replaced with the sum and the largest square.
			addEquationToSolution((isRight?"a=c":"a≠c").replaceAll("a", a.toString()).replaceAll("c", c.toString()));
			addBreakLineSolution();
			
			if(isRight)
			{
				// The summary cell is appended straight to solution without a preceding equation.
				solution +=SolutionFormatter.wrapInSingleTableCell(getString(R.string.solution_geometry_pitagoras_right_test___summary_positive));
			}else
			{
				solution +=SolutionFormatter.wrapInSingleTableCell(getString(R.string.solution_geometry_pitagoras_right_test___summary_negative));
			}
			
		}
		
		return solution;
	}

}
