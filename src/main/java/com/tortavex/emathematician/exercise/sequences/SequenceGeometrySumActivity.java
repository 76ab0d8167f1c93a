/*
 * Computes the sum S_n of the first n members of a geometric sequence from a_1, the ratio q and n,
 * and writes the working into the solution. It inherits the three input fields of
 * SequenceGeometryEvaluateActivity and applies the same checks: n ≥ 2 and a non-zero q. solve
 * takes one of two routes. For q=1 it uses n·a_1; otherwise it evaluates a_1(1−q^n)/(1−q) one
 * operation at a time. Before the power, the product and the division it calls validPower,
 * validMultiplication and validDivision. If any of these returns false, solve returns the solution
 * built so far.
 */
package com.tortavex.emathematician.exercise.sequences;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class SequenceGeometrySumActivity extends SequenceGeometryEvaluateActivity{
	@Override
	protected int getLayoutResourceID(){
		return R.layout.fragment_sequence_geometry_sum;
	}
	@Override
	protected void registerInputFields(final ArrayList<InputValidator> inputFields){
		firstTerm=new InputValidator(findViewById(R.id.editText1),0);
		ratio=new InputValidator(findViewById(R.id.editText2),0);
		termCount=new InputValidator(findViewById(R.id.editText3),2);
		inputFields.add(firstTerm);
		inputFields.add(ratio);
		inputFields.add(termCount);
	}
	@Override
	protected boolean customValidation(){
		final double q=ExactNumber.parse(ratio.getString()).getDouble();
		if(termCount.getInt()<2){
			showMessage(R.string.message_type_number_x_greater_than,"n","1");
			return false;
		}else if(q==0){
			showMessage(R.string.message_type_non_zero_x,ratioAbbreviation);
			return false;
		}else{
			return true;
		}
	}
	@Override
	protected String solve(){
		String result;
		final ExactNumber a1=ExactNumber.parse(firstTerm.getString());
		final ExactNumber q=ExactNumber.parse(ratio.getString());
		final ExactNumber n=ExactNumber.getFromInt(termCount.getInt());
		// The general formula divides by 1−q, which is zero when q=1, so this case is handled on
		// its own. For a_1=3, q=1, n=4 it gives S_4=4·3=12.
		if(q.equalsInt(1)){
			// with q=1 all members are equal, so the sum is n·a_1
			addTextToSolution(R.string.solution_sequences_geometric_sum___primitive_all_the_same,new String[]{ratioAbbreviation});
			addEquationToSolution("a_1=a_2=a_3=…=a_n");
			addBreakLineSolution();
			addTextToSolution(R.string.solution_sequences_geometric_sum___primitive_sum,new String[]{ratioAbbreviation});
			addEquationToSolution("S_n=a_1+a_2+a_3+…+a_n");
			addEquationToSolution("S_n=a_1+a_1+a_1+…+a_1");
			addEquationToSolution("S_n=n·a_1");
			addBreakLineSolution();
			addTextToSolution(R.string.solution_sequences_geometric_sum___primitive_substitute,new ExactNumber[]{n,a1});
			String primitive="S_n=n·a1".replaceAll("n",n.toString()).replaceAll("a1",a1.toString(1));
			addEquationToSolution(primitive);
			addBreakLineSolution();
			final ExactNumber sn=n.multiply(a1);
			primitive="S_n=#s";
			primitive=primitive.replaceAll("n",n.toString()).replaceAll("#s",sn.toString());
			solution+=SolutionFormatter.wrapInSingleTableCell("$"+primitive+"$");
			result=solution;
		}else{
			String primitive="S_n = {a_1(1-q^n)}/{1-q}".replaceAll("q",ratioAbbreviation);
			addTextToSolution(R.string.solution_sequences_geometric_sum___rule);
			addEquationToSolution(primitive);
			addBreakLineSolution();
			primitive="S_n = {a_1·(1-q^n)}/{1-q}".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("q",q.toString(17));
			// Builds the list of the three inputs first. Only afterwards is each q turned into
			// ratioAbbreviation, so the label matches the rule shown above.
			String inputs="\\$\\$n="+n+"\\$\\$ ";
			inputs+="\\$\\$a_1="+a1+"\\$\\$ ";
			inputs+="\\$\\$q="+q+"\\$\\$";
			inputs=inputs.replaceAll("q",ratioAbbreviation);
			addTextToSolution(R.string.solution_sequences_geometric_sum___input_and_substitution,new String[]{inputs});
			addEquationToSolution(primitive);
			// If the power check fails, the method returns the working so far without a final sum.
			if(!validPower(q,n)){
				return solution;
			}
			// Worked example of the steps below: a_1=2, q=3, n=3 gives q^n=27, d=1−3=−2,
			// o=1−27=−26, sn=−26·2=−52 and S=−52/−2=26. This matches 2+6+18.
			final ExactNumber qn=q.pow(n);
			final ExactNumber d=ExactNumber.getFromInt(1).substract(q);
			primitive="S_n = {a_1·(1-x)}/{y}".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("x",qn.toString(1)).replaceAll("y",d.toString());
			addEquationToSolution(primitive);
			final ExactNumber o=ExactNumber.getFromInt(1).substract(qn);
			primitive="S_n = {a_1·x}/{y}".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("x",o.toString(1)).replaceAll("y",d.toString());
			addEquationToSolution(primitive);
			if(!validMultiplication(o,a1)){
				return solution;
			}
			final ExactNumber sn=o.multiply(a1);
			primitive="S_n = {x}/{y}".replaceAll("n",n.toString()).replaceAll("x",sn.toString());
			primitive=primitive.replaceAll("y",d.toString());
			addEquationToSolution(primitive);
			addBreakLineSolution();
			// Checked before dividing by d. d is never zero on this branch, because q=1 took the
			// other route.
			if(!validDivision(sn,d)){
				return solution;
			}
			final ExactNumber S=sn.divide(d);
			primitive="S_n = x".replaceAll("n",n.toString()).replaceAll("x",S.toString());
			solution+=SolutionFormatter.wrapInSingleTableCell("$"+primitive+"$");
			result=solution;
		}
		return result;
	}
}
