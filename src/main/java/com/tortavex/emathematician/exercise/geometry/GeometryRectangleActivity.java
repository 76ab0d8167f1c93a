/*
 * Computes the area and perimeter of a rectangle with sides a and b and writes both derivations
 * into the inherited solution string. customValidation requires positive sides and bounds their
 * product. solve parses the same fields again and builds each equation from a template whose
 * #-placeholders are replaced with the numbers. The inherited areaAbbreviation and
 * perimeterAbbreviation prefix the formulas.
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

public class GeometryRectangleActivity extends MathGeometryExerciseActivity
{
	private InputValidator aInput;
	private InputValidator bInput;
		
					
	private Geometry2D geometryView;				
	
	@Override
	protected int getLayoutResourceID() 
	{
		return R.layout.fragment_geometry_rectangle;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
					
		geometryView = (Geometry2D) findViewById(R.id.geometryD1);
		geometryView.draw(3, new float[0]);	
	}
	
	@Override
	protected boolean customValidation() 
	{	
		boolean verified = true;
		// The else chain parses the values only after both strings pass the positivity check, so
		// log10 never sees a zero or negative value.
		if (!NumberInputValidator.isNumberPositive(this, aInput.getString(), "a")) verified = false;else
		if (!NumberInputValidator.isNumberPositive(this, bInput.getString(), "b")) verified = false;else
		{
			ExactNumber a = ExactNumber.parse(aInput.getString());
			ExactNumber b = ExactNumber.parse(bInput.getString());
			
			// log10(a) + log10(b) equals log10(a·b), so the check rejects areas above 10^9; for
			// example 50000 × 30000 = 1.5·10^9 fails, while 20000 × 30000 = 6·10^8 passes.
			double logArea = Math.log10(a.getDouble()) + Math.log10(b.getDouble());
			if (logArea > 9.0) {showMessage(R.string.message_invalid_number_too_long);verified = false;}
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
		
		
		addTextToSolution(R.string.solution_geometry_rectangle_field___input);		
		addEquationToSolution("a="+a);
		addEquationToSolution("b="+b);
		
		addBreakLineSolution();
				
		addTextToSolution(R.string.solution_geometry_rectangle_field___rule, areaAbbreviation);
		ExactNumber area = a.multiply(b);

		// The placeholders carry a # so that replaceAll leaves the letters in "ab" alone; for
		// example a = 3, b = 4 yields ab={3}·{4}=12.
		String equation = areaAbbreviation+"=ab={#a}·{#b}=#c";
		equation = equation.replaceAll("#a", a.toString());
		equation = equation.replaceAll("#b", b.toString());
		equation = equation.replaceAll("#c", area.toString());
		
		addEquationToSolution(equation);		
				
		addBreakLineSolution();
			
		addTextToSolution(R.string.solution_geometry_rectangle_field___circumference, perimeterAbbreviation);
		ExactNumber sideSum = a.add(b);

		// This template contains no #c, so that replacement changes nothing; the sum itself
		// appears in the next equation.
		equation = perimeterAbbreviation+"=2(a+b)=2({#a}+{#b})";
		equation = equation.replaceAll("#a", a.toString());
		equation = equation.replaceAll("#b", b.toString());
		equation = equation.replaceAll("#c", sideSum.toString());
		
		addEquationToSolution(equation);		

		// For example a = 3, b = 4 gives sideSum = 7 and perimeter = 14, shown as 2·7=14.
		ExactNumber perimeter = sideSum.multiply(2);

		equation = perimeterAbbreviation+"=2·#c=#d";
		equation = equation.replaceAll("#c", sideSum.toString());
		equation = equation.replaceAll("#d", perimeter.toString());
		
		addEquationToSolution(equation);		
		

		return solution;
	}

}
