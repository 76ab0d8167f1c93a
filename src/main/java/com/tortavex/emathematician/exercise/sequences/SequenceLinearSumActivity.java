/*
 * Computes the sum of the first n members of an arithmetic sequence from its first member a_1, its
 * n-th member a_n and n, using S_n=(a_1+a_n)·n/2, and writes each step into the solution.
 * customValidation requires n ≥ 2 and limits the digit count of (a_1+a_n)·n to about nine. solve
 * parses the inputs again, then forms the sum a_1+a_n, the product with n and the half of it, in
 * that order.
 */
package com.tortavex.emathematician.exercise.sequences;

import com.tortavex.emathematician.exercise.core.MathSequencesExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class SequenceLinearSumActivity extends MathSequencesExerciseActivity{
	private InputValidator firstTerm;
	private InputValidator lastTerm;
	private InputValidator termCount;
	@Override
	protected int getLayoutResourceID(){
		return R.layout.fragment_sequence_linear_sum;
	}
	@Override
	protected void registerInputFields(final ArrayList<InputValidator> inputFields){
		firstTerm=new InputValidator(findViewById(R.id.editText1),0);
		lastTerm=new InputValidator(findViewById(R.id.editText2),0);
		termCount=new InputValidator(findViewById(R.id.editText3),2);
		inputFields.add(firstTerm);
		inputFields.add(lastTerm);
		inputFields.add(termCount);
	}
	@Override
	protected boolean customValidation(){
		ExactNumber a1;
		ExactNumber an;
		ExactNumber n;
		a1=ExactNumber.parse(firstTerm.getString());
		an=ExactNumber.parse(lastTerm.getString());
		n=ExactNumber.getFromInt(termCount.getInt());
		if(n.getInt()<2){
			showMessage(R.string.message_type_number_x_greater_than,"n","1");
			return false;
		}
		// digit count of (a_1+a_n)·n
		final double leftSide=Math.log10(Math.abs(an.getDouble()+a1.getDouble()))+Math.log10(n.getInt());
		if(leftSide>9.0){
			showMessage(R.string.message_invalid_number_too_long);
			return false;
		}
		return true;
	}
	@Override
	protected String solve(){
		final ExactNumber a1=ExactNumber.parse(firstTerm.getString());
		final ExactNumber an=ExactNumber.parse(lastTerm.getString());
		final ExactNumber n=ExactNumber.getFromInt(termCount.getInt());
		addTextToSolution(R.string.solution_sequences_arithmetic_sum___rule_two_members);
		addEquationToSolution("S_n = {(a_1+a_n)·n}/2");
		addBreakLineSolution();
		String inputs="\\$\\$n="+n+"\\$\\$ ";
		inputs+="\\$\\$a_1="+a1+"\\$\\$ ";
		// The "a_" label takes the actual index, so the last member shows as a_5 for n=5.
		inputs+="\\$\\$a_"+n+"="+an+"\\$\\$"+"<br>";
		addTextToSolution(R.string.solution_sequences_arithmetic_sum___input_substitution,new String[]{inputs});
		String primitive;
		primitive="S_n = {(a_1+a_n)·n}/2";
		// a_n must be replaced before n. Replacing n first would turn a_n into a_5, and the a_n
		// value would never be substituted.
		primitive=primitive.replaceAll("a_1",a1.toString()).replaceAll("a_n",an.toString(1));
		primitive=primitive.replaceAll("n",n.toString());
		addEquationToSolution(primitive);
		final ExactNumber a1an=a1.add(an);
		primitive="S_n = {p·n}/2";
		primitive=primitive.replaceAll("p",a1an.toString());
		primitive=primitive.replaceAll("n",n.toString());
		addEquationToSolution(primitive);
		// Example: a_1=1, a_n=9, n=5 gives 10, then 50, then S_5=25.
		final ExactNumber product=a1an.multiply(n);
		addEquationToSolution("S_n = p/2".replaceAll("p",product.toString()).replaceAll("n",n.toString()));
		addBreakLineSolution();
		final ExactNumber Sn=product.divide(ExactNumber.getFromInt(2));
		primitive="S_n = p";
		primitive=primitive.replaceAll("p",Sn.toString());
		primitive=primitive.replaceAll("n",n.toString());
		solution+=SolutionFormatter.wrapInSingleTableCell("$"+primitive+"$");
		return solution;
	}
}
