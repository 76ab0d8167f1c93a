package com.tortavex.emathematician.menu;

import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.exercise.core.stats.Trial;

import java.util.List;

final class TrialItemClickListener implements AdapterView.OnItemClickListener {

	TrialItemClickListener(final TrialsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final Trial trial = activity.trials.get(position);
		// The sample query runs on the calling UI thread before the selection is handled.
		final List<Sample> trialSamples = activity.database.getAllSamples(trial);
		activity.onTrialSelect(trial, trialSamples);
	}

	final TrialsBaseActivity activity;
}
