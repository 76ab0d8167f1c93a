/*
 * Finds the missing leg a of a right triangle from leg b and hypotenuse c, and writes a
 * step-by-step worked solution. registerInputFields keeps the two input fields, and both
 * customValidation and solve read them. Validation stops at the first problem and rejects inputs
 * whose squares would be too large or where c does not exceed b. solve shows the rule a² = c² −
 * b², substitutes the inputs, squares and subtracts them, and appends each step to the inherited
 * solution string. The result is written as an exact number when a rational square root exists,
 * and as a radical otherwise.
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

public class GeometryPitagorasCatheusActivity extends MathExerciseActivity
{
		private InputValidator bInput;
		private InputValidator cInput;
		
		private Geometry2D geometryView;				
	
	@Override
	protected int getLayoutResourceID() 
	{
		return R.layout.fragment_geometry_pitagoras_cathetus;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
					
		geometryView = (Geometry2D) findViewById(R.id.geometryD1);
		geometryView.draw(19, new float[0]);	
	}
	
	@Override
	protected boolean customValidation() 
	{	
		boolean verified = true;
		// Each else-chained check runs only when the previous one passed, so at most one later
		// check fails and parsing happens only after both strings are accepted as positive
		// numbers.
		if (!NumberInputValidator.isNumberPositive(this, bInput.getString(), "b")) verified = false;else
		if (!NumberInputValidator.isNumberPositive(this, cInput.getString(), "c")) verified = false;else
		{
			ExactNumber b = ExactNumber.parse(bInput.getString());
			ExactNumber c = ExactNumber.parse(cInput.getString());
			
			// 2·log10(x) > 9 means x² > 10^9, and solve later squares both values; for example b =
			// 40000 gives 9.2 and is rejected, while b = 30000 gives 8.95 and passes.
			if (Math.log10(b.getDouble()) * 2 > 9.0) {showMessage(R.string.message_type_number_smaller_x, "b");verified = false;}else
			if (Math.log10(c.getDouble()) * 2 > 9.0) {showMessage(R.string.message_type_number_smaller_x, "c");verified = false;}else
			if (c.substract(b).getSignum() <= 0) {showMessage(R.string.message_type_number_x_less_than, "b", "c");verified = false;}
		}
		return verified;
	}
		
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> numberInputs) 
	{
		bInput = new InputValidator(findViewById(R.id.editText1), 0);
		cInput = new InputValidator(findViewById(R.id.editText2), 0);
		
		numberInputs.add(bInput);
		numberInputs.add(cInput);
	}


	@Override
	protected String solve() 
	{		
		ExactNumber b = ExactNumber.parse(bInput.getString());
		ExactNumber c = ExactNumber.parse(cInput.getString());
		
				
		addTextToSolution(R.string.solution_geometry_pitagoras_catheus___rule);
		addEquationToSolution("a^2+b^2=c^2");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_pitagoras_catheus___input);
		addEquationToSolution("b="+b);
		addEquationToSolution("c="+c);
		
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_pitagoras_catheus___substitution);			
		
		// Fractions are wrapped in parentheses so that the square applies to the whole fraction
		// rather than to its last part.
		addEquationToSolution("a^2+{b}^2={c}^2".replaceAll("b", b.isFraction()?"("+b+")":b.toString()).replaceAll("c", c.isFraction()?"("+c+")":c.toString()));
		
		// From here on, b and c hold the squares, not the original inputs.
		b = b.multiply(b);
		c = c.multiply(c);
		
		addEquationToSolution("a^2+b=c".replaceAll("b", b.toString()).replaceAll("c", c.toString()));
		
		addEquationToSolution("a^2=c-b".replaceAll("b", b.toString()).replaceAll("c", c.toString()));
				
		// For example b = 3, c = 5 gives a² = 25 − 9 = 16.
		ExactNumber a = c.substract(b);
		addEquationToSolution("a^2="+a);
		
		// With a² = 16 the root is rational and the answer is a = 4; with a² = 7 it stays as a =
		// √{7}. The final line is appended to solution directly after a <br>, not through
		// addEquationToSolution.
		if(a.existRationalSqrt())
		{
			addEquationToSolution("a=√{" + a + "}");
			
			a = a.sqrt();
			
			solution+= "<br>"+SolutionFormatter.wrapInSingleTableCell("$a="+a+"$");

		}else
		{			
			solution+= "<br>"+SolutionFormatter.wrapInSingleTableCell("$a=√{"+a+"}$");
		}
		
		return solution;
	}

}
