/*
 * Simulates a chosen number of fair coin tosses and builds an HTML solution showing each outcome,
 * plus a table of counts and percentages. The toss count comes from one of two inputs, chosen by
 * API level. Below 11 it is a text field that is registered as a validator and checked by
 * customValidation. From 11 up it is a NumberPicker that onCreate fills with fixed choices from 1
 * to 1000. solve reads whichever input applies, so the matching setup method must have run first.
 */
package com.tortavex.emathematician.exercise.stats;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class StatisticsCoinSimulationActivity extends MathExerciseActivity {

	private InputValidator tossInputField = null;
	private NumberPicker tossPicker = null;
	/**
	 * Picker choices as text. The picker's value is an index into this array, which solve parses
	 * back into the toss count.
	 */
	private final String[] tossAmountOptions = {"1","2","3","4","5","6","7","8",
										"9","10","20","30","40","50","60","70",
										"80","90","100","200","300","400","500",
										"600","700","800","900","1000"};
	
	@Override
	protected boolean customValidation() {
		// Only the old-API text field needs checking; on newer APIs the picker can only give one
		// of the preset positive counts.
		if (Build.VERSION.SDK_INT < 11)
			if (!NumberInputValidator.isNumberPositive(this, tossInputField.getString()))
			{
				showMessage(R.string.message_statistics_simulation_provide_positive_toss_amount);
				return false;
			}		
		return true;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_statistic_coin_simulation;
	}

	@Override
	@TargetApi(11)
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		if(android.os.Build.VERSION.SDK_INT >= 11)
		{
			tossPicker = (NumberPicker)this.findViewById(R.id.numberPicker1);			
			// The 28 displayed values map onto indices 0 to 27. Index 18 is the entry "100", the
			// default, and with wrapping off, scrolling stops at 1 and at 1000.
			tossPicker.setDisplayedValues(tossAmountOptions);	
			tossPicker.setMaxValue(tossAmountOptions.length - 1);
			tossPicker.setMinValue(0);			
			tossPicker.setValue(18);
			tossPicker.setWrapSelectorWheel(false);
		}		
	}
	
	
	
	@Override
	protected void registerInputFields(ArrayList<InputValidator> validators) {
		if (Build.VERSION.SDK_INT < 11)
		{
			this.tossInputField = new InputValidator(this.findViewById(R.id.editText1), 2);
			validators.add(this.tossInputField);
		}
	}

	/**
	 * Main calculations
	 */
	@Override
	@TargetApi(11)
	protected String solve() {
		int tossCount = 0;
		if (Build.VERSION.SDK_INT < 11)
		{
			tossCount = this.tossInputField.getInt();			
		}
		else tossCount = Integer.parseInt(this.tossAmountOptions[tossPicker.getValue()]);			
		
		addTextToSolution(R.string.solution_statistic_coin___amount, new int[] {tossCount});		
		addBreakLineSolution();
		addBreakLineSolution();
		
		/* simulate tosses */
		String sideA = this.getString(R.string.solution_statistic_coin___side_A);
		String sideB = this.getString(R.string.solution_statistic_coin___side_B);
		int [] countTable = new int[2];
		String simulationOutput = "";
		for (int t=1; t<=tossCount; t++)
		{
			// Math.random is in [0,1), so doubling and truncating gives 0 or 1 with equal chance.
			// 0 is side A, 1 is side B, and the same value indexes countTable.
			int rand = (int) (Math.random() * 2);
			countTable[rand]++;
			simulationOutput += rand == 0? sideA:"<font color=\"#ffffbb\">"+sideB+"</font>";
			// A line break after every 20th toss keeps the monospaced output in rows of 20.
			if (t % 20 == 0 && t>0) simulationOutput += "<br>";			
		}
		simulationOutput = "<tt>" + simulationOutput + "</tt>";
		
		addTextToSolution(simulationOutput);
		
		addBreakLineSolution();
		addBreakLineSolution();
		
		// prepare table
		addTextToSolution(R.string.solution_statistic_coin___table);	
		addBreakLineSolution();
		addBreakLineSolution();
		String columnName1 = this.getString(R.string.solution_statistic_coin___table_row_1);
		String columnName2 = this.getString(R.string.solution_statistic_coin___table_row_2);
		String columnName3 = this.getString(R.string.solution_statistic_coin___table_row_3);		
		
		solution += "<table border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolor=\"#CCCCCC\">";
		solution += "<tr><td>"+columnName1+"</td><td>"+columnName2+"</td><td>"+columnName3+"</td></tr>";
		// #1, #2, #p1 and #p2 are placeholders filled in below. None is a substring of another, so
		// the order of the replacements does not matter.
		solution += "<tr><td>"+sideA+"</td><td>#1</td><td>#p1</td></tr>";
		solution += "<tr><td><font color=\"#ffffbb\">"+sideB+"</font></td><td><font color=\"#ffffbb\">#2</font></td><td><font color=\"#ffffbb\">#p2</font></td></tr>";
		solution += "</table>";
		// Only side A's share is rounded and side B gets the rest, so the two shown percentages
		// always add up to 100. For example, 7 A results in 9 tosses gives 77.8, shown as 78% and
		// 22%.
		int percentA = Math.round(100.0f * countTable[0] / tossCount);
		solution = solution.replaceAll("#1", Integer.toString(countTable[0]) );
		solution = solution.replaceAll("#2", Integer.toString(countTable[1]) );
		solution = solution.replaceAll("#p1", "\u2248" + Integer.toString(percentA) + "%" );
		solution = solution.replaceAll("#p2", "\u2248" + Integer.toString(100 - percentA) + "%" );
		return solution;
	}

}
