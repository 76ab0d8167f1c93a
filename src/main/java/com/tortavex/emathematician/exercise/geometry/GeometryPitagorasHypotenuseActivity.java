/*
 * Finds the hypotenuse c of a right triangle from legs a and b, and writes the worked solution c²
 * = a² + b² into the inherited solution string. registerInputFields keeps the two fields, and
 * customValidation and solve read them again. Validation requires positive legs and bounds the
 * square of the larger one. solve substitutes the legs, squares and adds them, and reports c
 * either as a rational number or as a radical.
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

public class GeometryPitagorasHypotenuseActivity extends MathExerciseActivity
{
		private InputValidator aInput;
		private InputValidator bInput;
		
		private Geometry2D geometryView;				
	
	@Override
	protected int getLayoutResourceID() 
	{
		return R.layout.fragment_geometry_pitagoras_hypotenuse;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
					
		geometryView = (Geometry2D) findViewById(R.id.geometryD1);
		geometryView.draw(18, new float[0]);	
	}
	
	@Override
	protected boolean customValidation() 
	{	
		boolean verified = true;
		if (!NumberInputValidator.isNumberPositive(this, aInput.getString(), "a")) verified = false;else
		if (!NumberInputValidator.isNumberPositive(this, bInput.getString(), "b")) verified = false;else
		{
			ExactNumber a = ExactNumber.parse(aInput.getString());
			ExactNumber b = ExactNumber.parse(bInput.getString());
			
			// Only the larger leg is tested: 2·log10(max) > 9 means its square exceeds 10^9; for
			// example a = 40000, b = 3 gives 9.2 and fails.
			double logSquare = 2*Math.log10(Math.max(a.getDouble(), b.getDouble()));
			// The message names whichever leg is larger: a when a − b is positive, and b
			// otherwise, including when the legs are equal.
			if (logSquare > 9.0) 
			{
				//a-b
				if(a.substract(b).getSignum() > 0) 
					showMessage(R.string.message_type_number_smaller_x, "a");
				else
					showMessage(R.string.message_type_number_smaller_x, "b");
					
				verified = false;
			}
					
		}
		
		return verified;
	}
		
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> numberInputs) 
	{
		aInput = new InputValidator(findViewById(R.id.editText1), 0);
		bInput = new InputValidator(findViewById(R.id.editText2), 0);

		
		numberInputs.add(aInput);
		numberInputs.add(bInput);
	
	}


	@Override
	protected String solve() 
	{		
		ExactNumber a = ExactNumber.parse(aInput.getString());
		ExactNumber b = ExactNumber.parse(bInput.getString());		
		
		
		addTextToSolution(R.string.solution_geometry_pitagoras_hypotenuse___rule);
		addEquationToSolution("c^2=a^2+b^2");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_pitagoras_hypotenuse___input);
		addEquationToSolution("a="+a);
		addEquationToSolution("b="+b);
		
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_pitagoras_hypotenuse___substitution);	
		
		// Fractional legs are put in parentheses so that the square covers the whole fraction.
		addEquationToSolution("c^2={a}^2+{b}^2".replaceAll("a", a.isFraction()?"("+a+")":a.toString()).replaceAll("b", b.isFraction()?"("+b+")":b.toString()));
		
		// After this, a and b hold the squared legs, and those squares are what the next equation
		// shows.
		a = a.multiply(a);
		b = b.multiply(b);
		
		addEquationToSolution("c^2=a+b".replaceAll("a", a.toString()).replaceAll("b", b.toString()));
		
		// For example a = 3, b = 4 gives c² = 25 and c = 5, while a = 1, b = 1 gives c² = 2,
		// reported as c = √{2}.
		ExactNumber c = a.add(b);
		addEquationToSolution("c^2="+c);
				
		if(c.existRationalSqrt())
		{
			addEquationToSolution("c=√{" + c + "}");
			
			c = c.sqrt();
			
			solution+= "<br>"+SolutionFormatter.wrapInSingleTableCell("$c="+c+"$");

		}else
		{			
			solution+= "<br>"+SolutionFormatter.wrapInSingleTableCell("$c=√{"+c+"}$");
		}
		
	
		
		return solution;
	}

}
