/*
 * Holds a sample and the two input fields of an edit dialog. When the button that uses this
 * listener is pressed, it hands the fields' current text to SamplesBaseActivity.updateSample.
 */
package com.tortavex.emathematician.menu;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tortavex.emathematician.exercise.core.stats.Sample;

final class SampleEditListener implements DialogInterface.OnClickListener {
	
	final SamplesBaseActivity activity;
	private final Sample sample;
	private final EditText nameEdit;
	private final EditText quantityEdit;

	SampleEditListener(SamplesBaseActivity activity, Sample sample, EditText nameEdit, EditText quantityEdit) {
	    super();
	    this.activity = activity;
	    this.sample = sample;
	    this.nameEdit = nameEdit;
	    this.quantityEdit = quantityEdit;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The text is read at click time, not at construction, and passed on unparsed.
		activity.updateSample(this.sample, this.nameEdit.getText().toString(), this.quantityEdit.getText().toString());
	}
	
}
