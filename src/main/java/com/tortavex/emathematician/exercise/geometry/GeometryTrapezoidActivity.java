/*
 * Runs a trapezoid area exercise: the user enters the bases a and b and the height h,
 * customValidation checks them, and solve writes the formula (a+b)h/2 and its evaluation step by
 * step in exact arithmetic. solve parses the fields again without checking them.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class GeometryTrapezoidActivity extends MathGeometryExerciseActivity {
	private Geometry2D geometryView;
	private InputValidator inputA, inputB, inputH;
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> inputs) {
		inputA = new InputValidator(findViewById(R.id.editText1), 0);
		inputB = new InputValidator(findViewById(R.id.editText2), 0);
		inputH = new InputValidator(findViewById(R.id.editText3), 0);
		inputs.add(inputA);
		inputs.add(inputB);
		inputs.add(inputH);
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_trapezoid;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		geometryView = (Geometry2D)findViewById(R.id.geometryD1);
		// The figure is drawn once with an empty value array, and nothing in this class redraws it
		// for the entered values.
		geometryView.draw(6, new float[0]);
	}
	
	@Override
	protected boolean customValidation() {
		boolean isValid = false;
		
		// The values are parsed directly and checked in the order a, b, h; only the first one that
		// is not positive is reported.
		ExactNumber a = ExactNumber.parse(inputA.getString());
		ExactNumber b = ExactNumber.parse(inputB.getString());
		ExactNumber h = ExactNumber.parse(inputH.getString());
		
		if(a.getSignum() <= 0) {
			showMessage(R.string.message_type_number_x_greater_than, "a", "0");
			
		} else if(b.getSignum() <= 0) {
			showMessage(R.string.message_type_number_x_greater_than, "b", "0");
			
		} else if(h.getSignum() <= 0) {
			showMessage(R.string.message_type_number_x_greater_than, "h", "0");
			
		} else if(Math.log10(a.getDouble()+b.getDouble())+Math.log10(h.getDouble()) > 9) {
			showMessage(R.string.message_invalid_number_too_long);
			
		} else {
			isValid = true;
		}
		
		return isValid;
	}
	
	@Override
	protected String solve() {
		ExactNumber a = ExactNumber.parse(inputA.getString());
		ExactNumber b = ExactNumber.parse(inputB.getString());
		ExactNumber h = ExactNumber.parse(inputH.getString());
		
		addTextToSolution(R.string.solution_geometry_trapezoid_field___input);
		addEquationToSolution("a="+a);
		addEquationToSolution("b="+b);
		addEquationToSolution("h="+h);
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_trapezoid_field___rule, new String[]{areaAbbreviation});
		addEquationToSolution(areaAbbreviation+"=1/2(a+b)h");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_trapezoid_field___substitution);
		
		ExactNumber half = new ExactNumber(1, 2);
		// s is reused for each partial result, so the lines show a+b, then (a+b)·h, then the
		// halved area. For a = 3, b = 5, h = 4 these are 8, 32 and 16.
		ExactNumber s = a.add(b);
		addEquationToSolution((areaAbbreviation+"=1/2(#a+#b)#h")
				.replaceAll("#a", a.toString())
				.replaceAll("#b", b.toString())
				.replaceAll("#h", h.toString()));
		addEquationToSolution((areaAbbreviation+"=1/2·#c·#h")
				.replaceAll("#c", s.toString())
				.replaceAll("#h", h.toString()));
		s = s.multiply(h);
		addEquationToSolution((areaAbbreviation+"=1/2·#d")
				.replaceAll("#d", s.toString()));
		addBreakLineSolution();
		s = s.multiply(half);
		addEquationToSolution((areaAbbreviation+"=#e")
				.replaceAll("#e", s.toString()));
		
		return solution;
	}
}
