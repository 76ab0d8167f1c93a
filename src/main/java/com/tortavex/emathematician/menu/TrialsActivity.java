/*
 * Manages named trials stored in StatsStore: it adds and removes trials, opens one for sample
 * editing, and passes a chosen trial's samples on to a result screen. getSolutionType, read at
 * construction, picks between text output from solve and a plot prepared by preparePlotSolution.
 * Subclasses override those hooks.
 */
package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.content.Intent;

import com.tortavex.emathematician.exercise.core.ExerciseOutputActivity;
import com.tortavex.emathematician.exercise.core.PlotActivity;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.exercise.core.stats.Trial;
import com.tortavex.math.R;

import java.util.List;

public class TrialsActivity extends TrialsBaseActivity {
	
	protected int solutionType;
	
	public TrialsActivity() {
		super();
		// Read once in the constructor, so an override of getSolutionType runs before the
		// subclass's own field initializers and can rely only on constants.
		this.solutionType = this.getSolutionType();
	}

	@Override
	protected void addTrial(String name) {
		Trial trial = new Trial();
		trial.setName(name);
		this.database.saveTrial(trial);
		// Reloads the list after the save so the new trial appears.
		this.refreshTrials();	
	}

	@Override
	protected void editTrial(int position) {
		Trial trial = this.trials.get(position);
		Intent intent = new Intent(this, SamplesActivity.class);
		// SamplesActivity finds the trial by this id.
		intent.putExtra("TRIAL_ID", trial.getId());
		this.startActivity(intent);	
	}
	
	protected int getSolutionType() {
		return 1; /* solution */
	}
	
	@Override
	protected void onTrialSelect(Trial trial, List<Sample> samples) {
		// A trial with no samples gets only an alert, and no result screen opens.
		if(samples.size() == 0) {
    	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	    alert.setTitle(trial.getName());
    	    alert.setMessage(this.getString(R.string.message_no_samples_please_add_some));
    	    alert.setPositiveButton(this.getString(android.R.string.ok), null);
    	    alert.show();
		} else {
			// Type 1 sends solve's text to ExerciseOutputActivity. Any other value opens
			// PlotActivity, with the intent filled in by preparePlotSolution.
			if(this.solutionType == 1) {
				Intent intent = new Intent(this, ExerciseOutputActivity.class);
				intent.putExtra("rawSolution", solve(samples));
				this.startActivity(intent);
			} else {
				Intent intent = new Intent(this, PlotActivity.class);
				preparePlotSolution(intent, trial, samples);
				this.startActivity(intent);
			}
		}	
	}
	
	protected void preparePlotSolution(Intent intent, Trial trial, List<Sample> samples) {
		
	}
	
	@Override
	protected void removeTrial(int position) {
		Trial trial = this.trials.get(position);
		// The trial is taken from the list being shown, so the position must match the current
		// list order.
		this.database.deleteTrial(trial);
		this.refreshTrials();		
	}
	
	protected String solve(List<Sample> samples) {
		return null;
	}

}
