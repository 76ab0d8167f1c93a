/*
 * Circle exercise screen: it takes one radius, requires it to be positive, and builds a solution
 * giving the area πr² and the circumference 2πr as exact multiples of π, each followed by a
 * decimal approximation. The radius field is created in registerInputFields, which has to run
 * before validation or solve read it. For r=3 the steps give an area of 9π and a circumference of
 * 6π.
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

public class GeometryCircleActivity extends MathGeometryExerciseActivity {
	private Geometry2D figure;
	private InputValidator radiusField;

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_circle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		// The preview uses figure type 21 with no parameters, so it does not follow the typed
		// radius.
		figure.draw(21, new float[0]);
	}
	
	@Override
	protected boolean customValidation() {
		return NumberInputValidator.isNumberPositive(this, radiusField.getString(), "r");
	}
	
	protected void registerInputFields(ArrayList<InputValidator> textFields) {
		radiusField = new InputValidator(findViewById(R.id.editText1), 0);
		textFields.add(radiusField);
	}
	
	protected String solve() {
		// The radius is parsed into an ExactNumber, so the doubling and squaring stay exact and
		// Math.PI enters only in the approximate lines.
		ExactNumber radius =  ExactNumber.parse(radiusField.getString());
		ExactNumber circumferenceLength = radius.multiply(2);
		ExactNumber area = radius.pow(ExactNumber.getFromInt(2));

		String equation;		
		addTextToSolution(R.string.solution_geometry_circle___input);
		addEquationToSolution("r=" + radius);
		addBreakLineSolution(2);
		
		equation = (areaAbbreviation + "=π·r^2=π·{#r}^2={#a}π")
				.replaceAll("#r", radius.toString(16)).replaceAll("#a", area.toString());
		addTextToSolution(R.string.solution_geometry_circle___area, new String[] { areaAbbreviation });
		addEquationToSolution(equation);
		addEquationToSolution(areaAbbreviation + "≈" + area.multiply(Math.PI).toStringApprox(5));
		addBreakLineSolution(2);
		
		equation = (circumferenceAbbreviation + "=2·π·r=2·π·{#r}={#a}π")
				.replaceAll("#r", radius.toString()).replaceAll("#a", circumferenceLength.toString());
		addTextToSolution(R.string.solution_geometry_circle___circumference, new String[] { circumferenceAbbreviation });
		addEquationToSolution(equation);
		addEquationToSolution(circumferenceAbbreviation + "≈" + circumferenceLength.multiply(Math.PI).toStringApprox(5));
		
		return this.solution;
	}
}
