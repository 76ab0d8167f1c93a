package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.exercise.core.stats.Trial;
import com.tortavex.math.R;

final class TrialItemLongClickListener implements AdapterView.OnItemLongClickListener {

	TrialItemLongClickListener(final TrialsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final Trial trial = activity.trials.get(position);
		final String title = trial.getName();
		// A null name leaves the dialog without a title.
		if (title != null)
			builder.setTitle(title);
		// The item order fixes the indices TrialActionListener checks: 0 edit, 1 delete.
		final CharSequence[] items = new CharSequence[] { activity.getString(R.string.menu_trial_edit), activity.getString(R.string.menu_trial_delete) };
		builder.setItems(items, new TrialActionListener(this, position));
		builder.show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

	final TrialsBaseActivity activity;
}
