package com.tortavex.emathematician.exercise.stats;

import android.content.Intent;

import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.exercise.core.stats.Trial;
import com.tortavex.emathematician.menu.TrialsActivity;
import com.tortavex.math.R;

import java.util.List;

public class StatisticsColumnPlotActivity extends TrialsActivity {

	@Override
	protected String getExerciseTitle() {
		return getString(R.string.exercise_statistics_column_ploy_title);
	}

	@Override
	protected int getSolutionType() {
		return 2;
	}

	/**
	 * Prepare data for a simple column chart from the given trial.
	 * 
	 * Extras put into the intent:
	 * 		columnPlotSolution.putExtra("title", string);
	 * 		columnPlotSolution.putExtra("args", double[]);
	 * 		columnPlotSolution.putExtra("values", double[]);
	 */
	@Override
	protected void preparePlotSolution(Intent columnPlotSolution, Trial trial,
			List<Sample> samples) {
		// title	
		columnPlotSolution.putExtra("title",trial.getName());
		
		// arguments - as sub-string of X-Axis
		int size = samples.size(); 
		// args and values are parallel arrays of equal length: index i holds sample i's value and
		// its quantity, in list order.
		double[] args = new double [size]; // getValue()		
		double[] values = new double [size]; // getQuantity()
		for (int i=0; i<size; i++) {
			args[i] = samples.get(i).getValue();			
			values[i] = samples.get(i).getQuantity();
		}
		columnPlotSolution.putExtra("args",args);
		columnPlotSolution.putExtra("values",values);
	}
}
