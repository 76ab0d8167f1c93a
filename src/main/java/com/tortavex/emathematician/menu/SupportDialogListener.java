package com.tortavex.emathematician.menu;

import android.content.DialogInterface;

/**
 * Dialog handler that takes no action on any button.
 */
final class SupportDialogListener implements DialogInterface.OnClickListener {

	SupportDialogListener(final SupportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}

	final SupportActivity activity;
}
