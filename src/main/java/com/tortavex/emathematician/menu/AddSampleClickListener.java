/*
 * Reads the two text fields of an add-sample dialog when its button is clicked and passes both to
 * the owning activity's addSample as raw strings. They are not parsed or checked here and may be
 * empty.
 */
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
		// The casts assume this listener sits on an AlertDialog whose content holds editText1 and
		// editText2.
		final EditText valueEdit = (EditText) ((AlertDialog) dialog).findViewById(R.id.editText1);
		final EditText quantityEdit = (EditText) ((AlertDialog) dialog).findViewById(R.id.editText2);
		final String value = valueEdit.getText().toString();
		final String quantity = quantityEdit.getText().toString();
		activity.addSample(value, quantity);
	}

	final SamplesBaseActivity activity;
}
