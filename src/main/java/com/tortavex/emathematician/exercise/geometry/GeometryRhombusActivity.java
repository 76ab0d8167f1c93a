/*
 * Runs a rhombus exercise: the user enters the two diagonals d1 and d2, customValidation checks
 * them, and solve writes a step-by-step solution with the area d1·d2/2 and the perimeter
 * 2√(d1²+d2²) in exact arithmetic. registerInputFields sets up the two inputs as validators, and
 * onCreate draws the figure view once. solve parses the same text fields again without checking
 * them, so it relies on customValidation having accepted them.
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

public class GeometryRhombusActivity extends MathGeometryExerciseActivity {
	
	private Geometry2D geometryView;
	private InputValidator inputD1, inputD2;
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		inputD1 = new InputValidator(findViewById(R.id.editText1), 0);
		inputD2 = new InputValidator(findViewById(R.id.editText2), 0);
		inputs.add(inputD1);
		inputs.add(inputD2);
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_rhombus;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The figure is drawn once with an empty value array, and nothing else in this class
		// redraws it for the entered diagonals.
		geometryView = (Geometry2D)findViewById(R.id.geometryD1);
		geometryView.draw(5, new float[0]);
	}

	@Override
	protected boolean customValidation() {
		boolean isValid = false;
		
		if(NumberInputValidator.isNumberPositive(this, inputD1.getString(), "d1") && 
				NumberInputValidator.isNumberPositive(this, inputD2.getString(), "d2")) {
			ExactNumber d1 = ExactNumber.parse(inputD1.getString());
			ExactNumber d2 = ExactNumber.parse(inputD2.getString());
			
			// Rejects inputs whose product d1·d2 is above 10^9, compared as a sum of logarithms.
			// For example, d1 = 40000 and d2 = 30000 give about 4.602 + 4.477 = 9.08, so the
			// message is shown.
			if(Math.log10(d1.getDouble())+Math.log10(d2.getDouble()) > 9) {
				showMessage(R.string.message_invalid_number_too_long);
				
			} else {
				isValid = true;
			}
		}
		
		return isValid;
	}

	@Override
	protected String solve() {
		ExactNumber d1 = ExactNumber.parse(inputD1.getString());
		ExactNumber d2 = ExactNumber.parse(inputD2.getString());
		
		addTextToSolution(R.string.solution_geometry_rhombus___input);
		addEquationToSolution("d_1="+d1);
		addEquationToSolution("d_2="+d2);
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_rhombus___rule_and_substitution, new String[]{areaAbbreviation});
		
		// The area is the product of the diagonals times the exact fraction 1/2, so diagonals 6
		// and 8 give 24 with no rounding.
		ExactNumber half = new ExactNumber(1, 2);
		ExactNumber p = d1.multiply(d2).multiply(half);
		addEquationToSolution((areaAbbreviation+"={1/2}{d_1}·{d_2}={1/2}·{#d1}·{#d2}=#p")
									.replaceAll("#d1", d1.toString())
									.replaceAll("#d2", d2.toString())
									.replaceAll("#p", p.toString()));
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_rhombus___circumference_rule_pitagoras);
		addEquationToSolution("a^2 = (1/2d_1)^2+(1/2d_2)^2");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_rhombus___circumference_rule_side);
		addEquationToSolution("a = √{(1/2d_1)^2+(1/2d_2)^2}");
		addEquationToSolution("a = √{1/4·d_1^2+1/4·d_2^2}");
		addEquationToSolution("a = √{1/4(d_1^2+d_2^2)}");
		addEquationToSolution("a = √{1/4}·√{(d_1^2+d_2^2)}");
		addEquationToSolution("a = 1/2√{d_1^2+d_2^2}");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_rhombus___circumference_rule_4a, new String[]{perimeterAbbreviation});
		addEquationToSolution(perimeterAbbreviation+" = 4a = 2√{d_1^2+d_2^2}");
		// Fractional diagonals are wrapped in parentheses so that the whole fraction reads as
		// squared in the shown equation.
		addEquationToSolution((perimeterAbbreviation+" = 2√{{#d1}^2+{#d2}^2}")
				.replaceAll("#d1", d1.isFraction() ? "("+d1+")" : d1.toString())
				.replaceAll("#d2", d2.isFraction() ? "("+d2+")" : d2.toString()));
		
		// b is d1² + d2², the value under the root. When it has a rational root, the perimeter is
		// printed as a number: 6 and 8 give b = 100, root 10 and perimeter 20. Otherwise the
		// result stays in the form 2√b.
		ExactNumber b = d1.multiply(d1).add(d2.multiply(d2));
		if(b.existRationalSqrt()) {
			ExactNumber a = b.sqrt();
			addEquationToSolution(perimeterAbbreviation+"= 2·"+a+" = "+a.multiply(2));
			
		} else {
			addEquationToSolution(perimeterAbbreviation+"=2 √{"+b+"}");
		}
		
		return solution;
	}
}
