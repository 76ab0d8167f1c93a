package com.tortavex.emathematician.menu;

import android.content.DialogInterface;

final class TrialActionListener implements DialogInterface.OnClickListener {

	TrialActionListener(TrialItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Index 0 is edit and 1 is delete, matching the item order built in
		// TrialItemLongClickListener; any other index does nothing.
		if (which == 0)
			parent.activity.editTrial(position);
		if (which == 1)
			parent.activity.removeTrial(position);
	}

	final TrialItemLongClickListener parent;
	private final int position;
}
