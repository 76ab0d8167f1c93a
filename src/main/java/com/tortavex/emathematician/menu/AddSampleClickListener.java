package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tortavex.math.R;

final class AddSampleClickListener implements DialogInterface.OnClickListener {

	AddSampleClickListener(SamplesBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final EditText param1Edit = (EditText) ((AlertDialog) dialog).findViewById(R.id.editText1);
		final EditText param2Edit = (EditText) ((AlertDialog) dialog).findViewById(R.id.editText2);
		final String param1Str = param1Edit.getText().toString();
		final String param2Str = param2Edit.getText().toString();
		activity.addSample(param1Str, param2Str);
	}

	final SamplesBaseActivity activity;
}
