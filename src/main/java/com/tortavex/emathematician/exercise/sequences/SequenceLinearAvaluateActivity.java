/*
 * Computes the n-th member of an arithmetic sequence, a_n=a_1+r·(n−1), from the first member, the
 * difference r and n, and writes each step into the solution. customValidation keeps the numbers
 * short: n from 2 to 1,000,000, a_1 within ±1,000,000, r non-zero, and r·(n−1) within about eight
 * digits. solve substitutes the values into template strings, then computes n−1, r·(n−1) and the
 * final sum in that order.
 */
package com.tortavex.emathematician.exercise.sequences;

import com.tortavex.emathematician.exercise.core.MathSequencesExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class SequenceLinearAvaluateActivity extends MathSequencesExerciseActivity{
	protected InputValidator firstTerm;
	protected InputValidator difference;
	protected InputValidator termCount;
	@Override
	protected int getLayoutResourceID(){
		return R.layout.fragment_sequence_linear_evaluate;
	}
	@Override
	protected void registerInputFields(final ArrayList<InputValidator> inputFields){
		firstTerm=new InputValidator(findViewById(R.id.editText1),0);
		difference=new InputValidator(findViewById(R.id.editText2),0);
		termCount=new InputValidator(findViewById(R.id.editText3),2);
		inputFields.add(firstTerm);
		inputFields.add(difference);
		inputFields.add(termCount);
	}
	@Override
	protected boolean customValidation(){
		// The n ≥ 2 check comes first, so the later log10(n−1) never sees zero or a negative
		// number.
		if(termCount.getInt()<2){
			showMessage(R.string.message_type_number_x_greater_than,"n","1");
			return false;
		}else{
			final ExactNumber a1=ExactNumber.parse(firstTerm.getString());
			final ExactNumber r=ExactNumber.parse(difference.getString());
			final ExactNumber n=ExactNumber.getFromInt(termCount.getInt());
			if(r.equalsZero()){
				showMessage(R.string.message_type_non_zero_x,differenceAbbreviation);
				return false;
			}else if(n.getInt()>1000000){
				showMessage(R.string.message_type_number_x_less_than,"n","1000000");
				return false;
			}else if(a1.getDouble()>1000000){
				showMessage(R.string.message_type_number_x_less_than,"a1","1000000");
				return false;
			}else if(a1.getDouble()<-1000000){
				showMessage(R.string.message_type_number_x_greater_than,"a1","-1000000");
				return false;
			}else{
				// digit count of r·(n-1)
				final double leftSide=Math.abs(Math.log10(Math.abs(r.getDouble()))+Math.log10(n.getDouble()-1));
				if(leftSide>8.0){
					showMessage(R.string.message_invalid_number_too_long);
					return false;
				}
				return true;
			}
		}
	}
	@Override
	protected String solve(){
		final ExactNumber a1=ExactNumber.parse(firstTerm.getString());
		final ExactNumber r=ExactNumber.parse(difference.getString());
		final ExactNumber n=ExactNumber.getFromInt(termCount.getInt());
		addTextToSolution(R.string.solution_sequences_arithmetic_evaluate___rule,new String[]{differenceAbbreviation});
		addEquationToSolution("a_n=a_1+r·(n-1)".replaceAll("r",differenceAbbreviation));
		addBreakLineSolution();
		String primitive="a_n=a_1+r·(n-1)".replaceAll("a_1",a1.toString()).replaceAll("r",r.toString());
		addTextToSolution(R.string.solution_sequences_arithmetic_evaluate___1st_and_difference,new String[]{a1.toString(),differenceAbbreviation,r.toString()});
		addEquationToSolution(primitive);
		addBreakLineSolution();
		// Replacing every "n" turns a_n into a_5 and (n-1) into (5-1) when n=5.
		primitive=primitive.replaceAll("n",n.toString());
		addTextToSolution(R.string.solution_sequences_arithmetic_evaluate___n,new ExactNumber[]{n});
		addEquationToSolution(primitive);
		final ExactNumber p=n.substract(ExactNumber.getFromInt(1));
		addEquationToSolution("a_n=a_1+r·p".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("r",r.toString()).replaceAll("p",p.toString()));
		// Example: a_1=2, r=3, n=5 gives p=4, r·p=12 and a_5=14.
		final ExactNumber rp=p.multiply(r);
		addEquationToSolution("a_n=a_1+p".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("p",rp.toString()));
		addBreakLineSolution();
		final ExactNumber an=rp.add(a1);
		primitive="a_n=p";
		primitive=primitive.replaceAll("n",n.toString()).replaceAll("p",an.toString());
		solution+=SolutionFormatter.wrapInSingleTableCell("$"+primitive+"$");
		return solution;
	}
}
