/*
 * Checks the inputs for, and then writes out a worked solution to, the sum of the first n terms of
 * an arithmetic sequence, given its first term, common difference and term count.
 * registerInputFields creates the three input validators. customValidation reads them to reject
 * bad or oversized values. solve reads the same fields to build step-by-step equations for S_n =
 * [2a_1 + (n-1)r]·n/2. The validators are shared fields, so registerInputFields must run before
 * either of the other two methods.
 */
package com.tortavex.emathematician.exercise.sequences;

import android.os.Bundle;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathSequencesExerciseActivity;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.math.R;

import java.util.ArrayList;

/**
 * Arithmetic sum of member and difference
 */
public class SequenceLinearSumVer2Avtivity extends MathSequencesExerciseActivity {

	protected InputValidator firstTermField;
	protected InputValidator differenceField;
	protected InputValidator termCountField;

	/**
	 * Validate first member, difference and members count
	 */
	@Override
	protected boolean customValidation() {
		// check first member and difference
		double a1 = ExactNumber.parse(firstTermField.getString()).getDouble();
		double r = ExactNumber.parse(differenceField.getString()).getDouble();
		int n = termCountField.getInt();
		// Each branch returns at the first rule that fails, so the order of the checks decides
		// which message the user sees.
		if (r == 0)
		{
			showMessage(R.string.message_type_non_zero_x, differenceAbbreviation);
			return false;
		}
		else if (n < 2)
		{
			showMessage(R.string.message_type_number_x_greater_than, "n", "1");
			return false;
		}
		else if (Math.log10(n-1)+Math.log10(Math.abs(r)) > 9)
		{
			showMessage(R.string.message_invalid_number_too_long);
			return false;
		}
		else if (Math.log10(2)+Math.log10(Math.abs(a1)) > 9)
		{
			showMessage(R.string.message_invalid_number_too_long);
			return false;
		}
		else if (Math.log10(Math.abs(Math.min(2*a1,(n-1)*r))) > 9)
		{
			showMessage(R.string.message_invalid_number_too_long);
			return false;
		}
		else if (Math.log10(Math.abs(2*a1+(n-1)*r))+Math.log10(n) > 9)
		{
			showMessage(R.string.message_invalid_number_too_long);
			return false;
		}
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_sequence_linear_sum_2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> validators) {
		firstTermField = new InputValidator(findViewById(R.id.editText1), 0);
		differenceField = new InputValidator(findViewById(R.id.editText2), 0);
		termCountField = new InputValidator(findViewById(R.id.editText3), 2);
		validators.add(firstTermField); validators.add(differenceField); validators.add(termCountField);
	}

	/**
	 * Solution
	 */
	@Override
	protected String solve() {
		ExactNumber A = ExactNumber.parse(firstTermField.getString());
		ExactNumber r = ExactNumber.parse(differenceField.getString());
		ExactNumber n = ExactNumber.getFromInt(termCountField.getInt());
		
		// Every letter r in the template, here only the one after (n-1), becomes the difference
		// abbreviation.
		String rule = "S_n = {[2a_1+(n-1)r]\u00b7n}/2".replaceAll("r", differenceAbbreviation);
		// text explaining what should I do
		this.addTextToSolution(R.string.solution_sequences_arithmetic_sum___rule_one_member_and_difference);
		this.addEquationToSolution(rule);		
		this.addBreakLineSolution();
		String input_1 = "\\$\\$a1=" + A + "\\$\\$";
		
		String input_2 = input_1 + " \\$\\$n=" + n + "\\$\\$";
		String input_3 = input_2 + " \\$\\$r=" + r + "\\$\\$<br>";
		
		this.addTextToSolution(R.string.solution_sequences_arithmetic_sum___input_substitution,
				new String[] {input_3.replaceAll("r", differenceAbbreviation) });
		
		// replaceAll swaps every occurrence, so the n in S_n is replaced as well. With n=5 the
		// left side reads S_5, and a_1 and r show their entered values.
		rule = "S_n = {[2\u00b7a_1+(n-1)\u00b7r]\u00b7n}/2".replaceAll("a_1", A.toString(1)); rule = rule.replaceAll("n", n.toString()); rule = rule.replaceAll("r", r.toString(1));
		this.addEquationToSolution(rule);	

		
		// significant substitutions and transformations
		ExactNumber n_1_tmp = n.substract(ExactNumber.getFromInt(1));
		ExactNumber A_2_tmp = A.multiply(2);
		// The lines from here fold the bracket one operation at a time. With a_1=3, r=2, n=5:
		// 2a_1=6 and n-1=4 give {(6+4·2)·5}/2, then {(6+8)·5}/2, {14·5}/2 and {70}/2.
		rule = "S_n = {(q+p\u00b7r)\u00b7n}/2".replaceAll("q", A_2_tmp.toString());
		rule = rule.replaceAll("n", n.toString()); rule = rule.replaceAll("r", r.toString(1)); 
		rule = rule.replaceAll("p", n_1_tmp.toString());
		this.addEquationToSolution(rule);		
		
		ExactNumber r_tmp = n_1_tmp.multiply(r);
		rule = "S_n = {(q+p)\u00b7n}/2".replaceAll("q", A_2_tmp.toString());
		rule = rule.replaceAll("n", n.toString()); rule = rule.replaceAll("p", r_tmp.toString(1)); 
		this.addEquationToSolution(rule);
		
		ExactNumber A_2_r_tmp = r_tmp.add(A_2_tmp);
		rule = "S_n = {p\u00b7n}/2".replaceAll("n", n.toString());
		rule = rule.replaceAll("p", A_2_r_tmp.toString(1));
		this.addEquationToSolution(rule);
		
		
		ExactNumber A_2_r_n = A_2_r_tmp.multiply(n);
		rule = "S_n = {p}/2".replaceAll("p", A_2_r_n.toString());
		rule = rule.replaceAll("n", n.toString());
		this.addEquationToSolution(rule);
		this.addBreakLineSolution();

		// The final S_n value, 35 in that example, is appended straight to the solution field
		// inside a single table cell rather than through addEquationToSolution, and the whole
		// accumulated string is returned.
		rule = "S_n = p".replaceAll("p", A_2_r_n.divide(ExactNumber.getFromInt(2)).toString());
		rule = rule.replaceAll("n", n.toString());
		solution += SolutionFormatter.wrapInSingleTableCell("$" + rule + "$");
		return solution;
	}

}
