/*
 * Evaluates a user-entered sequence formula a_n at a chosen index and writes each reduction step
 * into the worked solution. onCreate creates one DerivativeCalculator, which the other methods
 * share. customValidation loads the typed text into it and rejects formulas that use variables
 * other than n and e. solve then substitutes the index and steps the evaluation. solve never sets
 * the expression source itself, so it relies on an earlier successful customValidation.
 */
package com.tortavex.emathematician.exercise.sequences;

import android.os.Bundle;

import algebra.expression.ExpressionException;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.derivative.CodedException;
import com.tortavex.emathematician.exercise.core.derivative.DerivativeCalculator;
import com.tortavex.emathematician.exercise.core.derivative.VariableCounter;
import com.tortavex.math.R;

import java.util.ArrayList;

public class SequenceEvaluateActivity extends MathExerciseActivity{
	private InputValidator expressionInput;
	private InputValidator indexInput;
	@Override
	protected int getLayoutResourceID(){
		return R.layout.fragment_sequence_evaluate;
	}
	private DerivativeCalculator expression;
	@Override
	protected void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Created once per activity. Each validation run replaces its source, so solve always
		// works on the text that was validated last.
		expression=new DerivativeCalculator();
	}
	@Override
	protected void registerInputFields(final ArrayList<InputValidator> inputFields){
		expressionInput=new InputValidator(findViewById(R.id.editText1),4);
		indexInput=new InputValidator(findViewById(R.id.editText2),2);
		inputFields.add(expressionInput);
		inputFields.add(indexInput);
	}
	@Override
	protected boolean customValidation(){
		// The index must be at least 0. The bound is passed to the message as "-1" ("bigger than
		// -1"), which for whole numbers is the same rule.
		if(indexInput.getInt()<0){
			showMessage(R.string.message_type_number_bigger_x,"-1");
			return false;
		}else{
			try{
				// A parse failure is caught here, so solve is only reached with an expression the
				// calculator accepted.
				expression.setExpressionSource(expressionInput.getString());
			}catch(final ExpressionException ex){
				showMessage(R.string.message_invalid_sequence_of_n);
				return false;
			}
			// the sequence may only depend on n (and the constant e)
			final VariableCounter counter=new VariableCounter();
			counter.analyze(expression.getExpressionNode());
			if(!counter.containsOnlyNAndE()){
				showMessage(R.string.message_type_function_of_n);
				return false;
			}
			return true;
		}
	}
	@Override
	protected String solve(){
		addTextToSolution(R.string.solution_sequences_evaluate___input_a);
		addEquationToSolution("a_n="+expression.toJqMathString());
		addBreakLineSolution();
		final ExactNumber n=ExactNumber.parse(indexInput.getString());
		addTextToSolution(R.string.solution_sequences_evaluate___get_n_member,new ExactNumber[]{n});
		// Puts the index in place of n. The line added right after shows the expression with the
		// number substituted and not yet reduced.
		expression.prepareForEvaluation("n",n);
		addEquationToSolution("a_"+n+"="+expression.toJqMathString());
		try{
			// Each true result from evaluationStep adds the current form as a new line. The loop
			// ends at the first false.
			while(expression.evaluationStep()){
				addEquationToSolution("a_"+n+"="+expression.toJqMathString());
			}
		}catch(final CodedException ex){
			addBreakLineSolution(2);
			// Each known code adds its own message resource. A code other than 0 to 3 adds no
			// specific text, but the space and the break notice after the switch are still added.
			switch(ex.getCode()){
				case 1:
					addTextToSolution(R.string.message_functions_evaluate_square_root_from_nagativ_number);
					break;
				case 0:
					addTextToSolution(R.string.message_divide_zero);
					break;
				case 3:
					addTextToSolution(R.string.message_functions_evaluate_ln_from_not_positiv_number);
					break;
				case 2:
					addTextToSolution(R.string.message_functions_evaluate_precision_not_enought);
					break;
			}
			addTextToSolution(" ");
			addTextToSolution(R.string.message_functions_evaluate_break);
		}
		return solution;
	}
}
