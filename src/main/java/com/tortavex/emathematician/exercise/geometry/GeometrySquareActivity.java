/*
 * Runs a square exercise: the user enters the side a, customValidation accepts it only when it is
 * positive and small enough, and solve writes the area a² and the perimeter 4a as exact numbers
 * into the solution text. solve parses the input field again without checking it.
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

public class GeometrySquareActivity extends MathGeometryExerciseActivity {

	private Geometry2D geometryView;
	private InputValidator inputSide;
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		inputSide = new InputValidator(findViewById(R.id.editText1), 0);
		inputs.add(inputSide);
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_square;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The figure is drawn once with an empty value array, and the view does not follow the
		// entered side.
		geometryView = (Geometry2D)findViewById(R.id.geometryD1);
		geometryView.draw(2, new float[0]);
	}

	@Override
	protected boolean customValidation() {
		boolean isValid = false;
		
		if(NumberInputValidator.isNumberPositive(this, inputSide.getString(), "a")) {
			double a = ExactNumber.parse(inputSide.getString()).getDouble();
			
			// Rejects sides whose square is above 10^9. 31622² = 999,950,884 passes, while 31623
			// makes 2·log10(a) just over 9.
			if(2*Math.log10(a) > 9) {
				showMessage(R.string.message_invalid_number_too_long);
			} else {
				isValid = true;
			}
		}
		
		return isValid;
	}

	@Override
	protected String solve() {
		ExactNumber a = ExactNumber.parse(inputSide.getString());
		
		addTextToSolution(R.string.solution_geometry_square_field___input);
		addEquationToSolution("a="+a);
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_square_field___rule, new String[]{areaAbbreviation});
		// A fractional side is put in parentheses only where it is squared; the perimeter line
		// shows it bare.
		addEquationToSolution((areaAbbreviation+"=a^2={#a}^2=#b")
						.replaceAll("#a", a.isFraction() ? "("+a+")" : a.toString())
						.replaceAll("#b", a.multiply(a).toString()));
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_square_field___circumference, new String[]{perimeterAbbreviation});
		addEquationToSolution((perimeterAbbreviation+"=4a=4·{#a}=#c")
						.replaceAll("#a", a.toString())
						.replaceAll("#c", a.multiply(4).toString()));
		
		return solution;
	}
}
