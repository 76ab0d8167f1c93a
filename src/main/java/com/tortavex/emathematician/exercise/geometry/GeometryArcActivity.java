/*
 * Arc-length exercise screen: it reads a radius and a central angle in degrees, redraws the arc
 * preview whenever either field changes, and builds a step-by-step solution of L = β/360·2πr. Both
 * InputValidator fields are created in registerInputFields, so validation, redraw and solve all
 * need that to have run first. validateRadiusAndAngle serves both the submit check, which shows
 * messages, and the live preview, which is silent. solve works on BigDecimal values parsed from
 * the field text and ends with an exact multiple of π, adding a decimal approximation when the
 * product is not an integer.
 */
package com.tortavex.emathematician.exercise.geometry;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.math.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class GeometryArcActivity extends MathGeometryExerciseActivity implements TextWatcher {
	
	private Geometry2D figure;
	private InputValidator radiusField;
	private InputValidator angleField;

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_arc;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		figure = (Geometry2D) findViewById(R.id.geometryD1);
		// Starts the preview at radius 1 and angle 120 so a figure shows before anything is typed.
		figure.draw(0, new float[] { 1, 120 });

		EditText editText =  (EditText) findViewById(R.id.editText1);
		// One watcher is attached to both fields, so editing either one triggers onTextChanged.
		editText.addTextChangedListener(this);
		editText = (EditText) findViewById(R.id.editText2);
		editText.addTextChangedListener(this);
	}
	
	@Override
	protected boolean customValidation() {
		return validateRadiusAndAngle(true);
	}
	
	/**
	 * The angle must be 1 to 360 inclusive and the radius strictly between 0 and 1000000. The
	 * angle is checked first, so only the first failing rule produces a message.
	 */
	private boolean validateRadiusAndAngle(boolean messageDisplay) {
		double radiusValue = radiusField.getDouble();
		double angleValue = angleField.getInt();
		// angle validation
		if (angleValue < 1 || angleValue > 360) {
			if (messageDisplay) showMessage(R.string.message_geometry_arc_betha);
			return false;
		}
		// radius validation
		if (radiusValue<= 0) {
			if (messageDisplay) showMessage(R.string.message_type_number_x_greater_than, "r", "0");
			return false;
		} else if (radiusValue >= 1000000) {
			if (messageDisplay) showMessage(R.string.message_type_number_x_less_than, "r", "1000000");
			return false;
		}
		return true;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both the base input check and the silent range check must pass; otherwise the figure is
		// drawn with radius and angle 0 rather than kept at its last valid shape.
		if (isInputValid() && validateRadiusAndAngle(false)) {
			final double radiusValue = radiusField.getDouble();
			final double angleValue = angleField.getInt();
			figure.draw(0, new float[] { (float) radiusValue, (float) angleValue });
		} else {
			figure.draw(0, new float[] { 0, 0 });
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	
	protected void registerInputFields(ArrayList<InputValidator> textFields) {
		radiusField = new InputValidator(findViewById(R.id.editText1), 3);
		angleField = new InputValidator(findViewById(R.id.editText2), 2);
		textFields.add(radiusField);
		textFields.add(angleField);
	}
	
	protected String solve() {
		// BigDecimal(String) keeps the typed scale, so an entry of 2.50 appears as 2.50 in every
		// step.
		BigDecimal radius = new BigDecimal(radiusField.getString());
		BigDecimal beta = new BigDecimal(angleField.getString());
		
		addTextToSolution(R.string.solution_geometry_arc_length___rule);
		addBreakLineSolution();
		addEquationToSolution(arcAbbreviation + "=β/{360}·2πr");
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_arc_length___substitution, new String[] { radius.toString(), beta.toString() });
		String equation = (arcAbbreviation + "={#b}/{360}·2π·#r")
				.replaceAll("#r", radius.toString()).replaceAll("#b", beta.toString());
		addEquationToSolution(equation);
		addBreakLineSolution();
		
		addTextToSolution(R.string.solution_geometry_arc_length___multiply, new String[] { beta.toString(), "2", radius.toString() });
		// β·r·2 is the coefficient of π over 360; for r=5 and β=90 it is 900, giving 900/360 π.
		BigDecimal customPI = beta.multiply(radius).multiply(new BigDecimal(2));
		equation = (arcAbbreviation + "=#x/{360}π").replaceAll("#x", customPI.toString());
		addEquationToSolution(equation);
		addBreakLineSolution();
		
		// на това ниво искаме да е възможно само едно от двете: или дроб със знаменател 360, или десетично число
		ExactNumber fraction = null;
		// An integer product becomes an exact fraction over 360; any other product is divided by
		// 360 to 20 decimal places, rounding half up.
		boolean isInteger = MathUtils.isIntegerValue(customPI);
		if (isInteger) {
			fraction = new ExactNumber(customPI.intValue(), 360);
		} else {
			fraction = ExactNumber.getFromBigDecimal(customPI.divide(new BigDecimal(360), 20, RoundingMode.HALF_UP));
		}
		
		// simplify reports whether the fraction was reduced, and the reduction step is shown only
		// then; for example, 900/360 with gcd 180 becomes 5/2.
		if (fraction.simplify()) {
			addTextToSolution(R.string.solution_geometry_arc_length___shorten,
					new int[] { MathUtils.gcd(customPI.intValue(),360) });
			equation = (arcAbbreviation + "=" + fraction + "π");
			addEquationToSolution(equation);
			addBreakLineSolution();
		}
		
		// Only the decimal branch gets an approximate value multiplied by Math.PI.
		if (!isInteger) {
			addEquationToSolution(arcAbbreviation + "≈" + fraction.multiply(Math.PI));
			addBreakLineSolution();
		}
		
		
		return this.solution;
	}
}
