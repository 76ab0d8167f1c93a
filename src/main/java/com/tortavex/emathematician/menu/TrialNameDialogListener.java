package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tortavex.math.R;

final class TrialNameDialogListener implements DialogInterface.OnClickListener {

	TrialNameDialogListener(TrialsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final EditText nameEdit = (EditText) ((AlertDialog) dialog).findViewById(R.id.editText1);
		final String nameStr = nameEdit.getText().toString();
		// An empty name only shows a message; a name of spaces still passes.
		if (nameStr.length() == 0) {
			TrialsBaseActivity.showNoNameMessage(activity);
		} else {
			activity.addTrial(nameStr);
		}
	}

	final TrialsBaseActivity activity;
}
