/*
 * Solves a proportion a/b = c/d in which exactly one of four integer fields is left empty, and
 * explains the steps. registerInputFields fills three fields with sample values and attaches one
 * shared ProportionTextWatcher, so every edit calls updateEmptyFieldHints, which puts an x hint on
 * the lone empty field. customValidation requires exactly one empty field and no zero in the
 * others. solve parses the filled fields, treats the empty one as null and runs the branch for
 * that position; each branch writes equations with #a to #d placeholders, which are replaced by
 * the values, or by x for the unknown, at the end.
 */
package com.tortavex.emathematician.exercise.percent;

import android.text.TextWatcher;
import android.widget.EditText;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.math.R;

import java.util.ArrayList;

public class PercentProportionActivity extends MathExerciseActivity {
	/**
	 * Indexed 0 to 3 as a, b, c and d of a/b = c/d; the entries are assigned in
	 * registerInputFields.
	 */
	private EditText proportionFields[] = new EditText[4];

	private TextWatcher inputWatcher = new ProportionTextWatcher(this);
	
	/**
	 * A null value stands for the field being solved, so it is rendered as x.
	 */
	private static String formatValue(ExactNumber number) {
	    if (number == null) {
			return "x";
		}
		else {
			return number.toString();
		}
	}
	
    @Override
    protected boolean customValidation() {
        int nulls = 0;
    	for (int i = 0; i < 4; i++) {
    		if (proportionFields[i].getText().length() == 0) {
    			nulls++;
    		}
    	}
    	
    	// With no empty field there is nothing to solve, and with two or more there are too many
    	// unknowns.
    	if (nulls != 1) {
    		showMessage(R.string.message_percents_proportion_field_3);
    		return false;
    	}
    	
    	// Each filled value is a divisor in one of solve's branches, so zero is refused; for
    	// example, an empty d makes solve divide by a.
    	for (int i = 0; i < 4; i++) {
    		if (proportionFields[i].getText().length() > 0) {
    			int value = Integer.parseInt(proportionFields[i].getText().toString());
    			if (value == 0) {
    				showMessage(R.string.message_percents_proportion_not_null);
    				return false;
    			}
    		}
    	}
    	
    	return true;
    }
	
    @Override
    protected int getLayoutResourceID() {
    	return R.layout.fragment_percent_proportion;
    }
    

    @Override
    protected void registerInputFields(ArrayList<InputValidator> inputFields) {
    	proportionFields[0] = (EditText) findViewById(R.id.editText1);
    	proportionFields[1] = (EditText) findViewById(R.id.editText2);
    	proportionFields[2] = (EditText) findViewById(R.id.editText3);
    	proportionFields[3] = (EditText) findViewById(R.id.editText4);
    	
    	proportionFields[0].setText("16");
    	proportionFields[1].setText("9");
    	proportionFields[2].setText("1920");
    	
    	// The listeners are attached after the sample texts are set, so those setText calls
    	// trigger no hint update; the explicit call below puts the x hint on the still-empty
    	// fourth field.
    	for (int i = 0; i < 4; i++) {
    		proportionFields[i].addTextChangedListener(inputWatcher);
    	}
    	
    	updateEmptyFieldHints();
    }
    
    // Marks the single empty field with an "x" hint, otherwise clears the hints of empty fields
    final void updateEmptyFieldHints() {
    	int empty = 0;
    	for (int i = 0; i < 4; i++) {
    		if (proportionFields[i].getText().length() == 0) {
    			empty++;
    		}
    	}
    	
    	// Only the hints of empty fields change; when several fields are empty, none of them is
    	// marked as the unknown.
    	if (empty == 1) {
    		for (int i = 0; i < 4; i++) {
    			if (proportionFields[i].getText().length() == 0) {
    				proportionFields[i].setHint("x");
    			}
    		}
    	}
    	else {
    		for (int i = 0; i < 4; i++) {
    			if (proportionFields[i].getText().length() == 0) {
    				proportionFields[i].setHint("");
    			}
    		}
    	}
    }
    
    @Override
    protected String solve() {
    	ExactNumber a = proportionFields[0].getText().length() == 0 ? null : 
    		                         ExactNumber.parse(proportionFields[0].getText().toString());
    	ExactNumber b = proportionFields[1].getText().length() == 0 ? null : 
                                 ExactNumber.parse(proportionFields[1].getText().toString());
    	ExactNumber c = proportionFields[2].getText().length() == 0 ? null : 
                                 ExactNumber.parse(proportionFields[2].getText().toString());
    	ExactNumber d = proportionFields[3].getText().length() == 0 ? null : 
                                 ExactNumber.parse(proportionFields[3].getText().toString());
    	
    	ExactNumber result = null;
    	
    	addTextToSolution(R.string.solution_percents_proportion_solve_x);
    	addEquationToSolution(formatValue(a) + "/" + formatValue(b) + "=" +
    			              formatValue(c) + "/" + formatValue(d));
    	addBreakLineSolution();
    	
    	if (a == null) {
    		addTextToSolution(R.string.solution_percents_proportion_mul_by_x, formatValue(b));
    		addEquationToSolution("#a={#c/#d}·#b");
    		addBreakLineSolution();
    		// From a/b = c/d, the unknown a equals b·c/d.
    		result = b.multiply(c).divide(d);
    	}
    	if (b == null) {
    		addTextToSolution(R.string.solution_percents_proportion_mul_by_x, formatValue(b));
    		addEquationToSolution("#a={#c/#d}·#b");
    		addBreakLineSolution();
    		addTextToSolution(R.string.solution_percents_proportion_swap);
    		addEquationToSolution("{#c/#d}·#b=#a");
    		addBreakLineSolution();
    		addTextToSolution(R.string.solution_percents_proportion_div_by_x, "#c/#d");
    		addEquationToSolution("#b=#a:{#c/#d}");
    		addEquationToSolution("#b=#a·{#d/#c}");
    		addBreakLineSolution();
    		// Dividing both sides by c/d gives b = a·d/c.
    		result = a.multiply(d).divide(c);
    	}
    	if (c == null) {
    		addTextToSolution(R.string.solution_percents_proportion_mul_by_x, formatValue(d));
    		addEquationToSolution("{#a/#b}·#d=#c");
    		addBreakLineSolution();
    		addTextToSolution(R.string.solution_percents_proportion_swap);
    		addEquationToSolution("#c={#a/#b}·#d");
    		addBreakLineSolution();
    		// c = a·d/b.
    		result = a.multiply(d).divide(b);
    	}
    	if (d == null) {
    		addTextToSolution(R.string.solution_percents_proportion_mul_by_x, formatValue(d));
    		addEquationToSolution("{#a/#b}·#d=#c");
    		addBreakLineSolution();
    		addTextToSolution(R.string.solution_percents_proportion_div_by_x, "#a/#b");
    		addEquationToSolution("#d=#c:{#a/#b}");
    		addEquationToSolution("#d=#c·{#b/#a}");
    		addBreakLineSolution();
    		// d = b·c/a; the sample values 16, 9 and 1920 give d = 9·1920/16 = 1080.
    		result = b.multiply(c).divide(a);
    	}

    	// The placeholders are filled only after every branch has appended its equations, and the
    	// null value renders as x. The summary below is added afterwards and uses result directly.
    	solution = solution.replaceAll("#a", formatValue(a));
    	solution = solution.replaceAll("#b", formatValue(b));
    	solution = solution.replaceAll("#c", formatValue(c));
    	solution = solution.replaceAll("#d", formatValue(d));
    	
    	addTextToSolution(R.string.solution_percents_proportion_summary);
    	addEquationToSolution("x=" + result);
    	
    	return solution;
    }
}
