/*
 * Computes the n-th member of a geometric sequence as a_1·q^(n-1), from the first member, the
 * ratio and n, and writes each substitution and arithmetic step into the solution.
 * customValidation requires n ≥ 2 and a non-zero ratio. solve fills template strings by replacing
 * placeholder letters with numbers. It stops early with a notice when an intermediate number would
 * grow too large. SequenceGeometrySumActivity extends this class and reuses its three protected
 * input fields.
 */
package com.tortavex.emathematician.exercise.sequences;

import com.tortavex.emathematician.exercise.core.MathSequencesExerciseActivity;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.SolutionFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.math.R;

import java.util.ArrayList;

public class SequenceGeometryEvaluateActivity extends MathSequencesExerciseActivity{
	protected InputValidator firstTerm;
	protected InputValidator ratio;
	protected InputValidator termCount;
	@Override
	protected int getLayoutResourceID(){
		return R.layout.fragment_sequence_geometry_evaluate;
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
		final ExactNumber a1=ExactNumber.parse(firstTerm.getString());
		final ExactNumber q=ExactNumber.parse(ratio.getString());
		final ExactNumber n=ExactNumber.getFromInt(termCount.getInt());
		addTextToSolution(R.string.solution_sequences_geometric_evaluate___rule,new String[]{ratioAbbreviation});
		addEquationToSolution("a_n=q^{n-1}a_1".replaceAll("q",ratioAbbreviation));
		addBreakLineSolution();
		q.simplify();
		String primitive="a_n=q^{n-1}·a_1".replaceAll("a_1",a1.toString()).replaceAll("q",q.toString(17));
		addTextToSolution(R.string.solution_sequences_geometric_evaluate___input_and_substitution,new String[]{a1.toString(),ratioAbbreviation,q.toString()});
		addEquationToSolution(primitive);
		addBreakLineSolution();
		// Replacing every "n" also turns the subscript into the index. For n=5 the text becomes
		// a_5=q^{5-1}·a_1, with the numbers for q and a_1 already in place.
		primitive=primitive.replaceAll("n",n.toString());
		addTextToSolution(R.string.solution_sequences_geometric_evaluate___n,new ExactNumber[]{n});
		addEquationToSolution(primitive);
		final ExactNumber p=n.substract(ExactNumber.getFromInt(1));
		addEquationToSolution("a_n=q^{p}·a_1".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("q",q.toString(17)).replaceAll("p",p.toString()));
		// stop when q^p would have too many digits
		if(Math.abs(Math.log10(Math.abs(q.getDouble()))*p.getDouble())>9){
			addBreakLineSolution();
			addTextToSolution(R.string.solution_sequences_geometric_evaluate___internal_error);
			return solution;
		}
		final ExactNumber qp=q.pow(p);
		addEquationToSolution("a_n=p·a_1".replaceAll("a_1",a1.toString()).replaceAll("n",n.toString()).replaceAll("p",qp.toString()));
		addBreakLineSolution();
		// stop when the product would have too many digits
		if(!a1.equalsZero()&&Math.abs(Math.log10(Math.abs(qp.getDouble()))+Math.log10(Math.abs(a1.getDouble())))>9){
			addBreakLineSolution();
			addTextToSolution(R.string.solution_sequences_geometric_evaluate___internal_error);
			return solution;
		}
		final ExactNumber an=qp.multiply(a1);
		primitive="a_n=p";
		primitive=primitive.replaceAll("n",n.toString()).replaceAll("p",an.toString());
		// The final value is appended straight to solution inside a single table cell, unlike the
		// step lines added above.
		solution+=SolutionFormatter.wrapInSingleTableCell("$"+primitive+"$");
		return solution;
	}
}
