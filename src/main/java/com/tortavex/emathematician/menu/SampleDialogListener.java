/*
 * Handles the choice made in the long-press menu built by SampleLongClickListener.
 */
package com.tortavex.emathematician.menu;

import android.content.DialogInterface;

final class SampleDialogListener implements DialogInterface.OnClickListener {
	
	final SampleLongClickListener owner;
	private final int position;
	
	SampleDialogListener(SampleLongClickListener owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 0 is the edit entry and 1 the remove entry, matching the order of the items array;
		// any other index does nothing.
		if(which == 0) {
			SamplesBaseActivity.showEditSampleDialog(owner.activity, position);
		}
		if(which == 1) {
			owner.activity.removeSample(position);
		}
	}
	
}
