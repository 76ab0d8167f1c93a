/*
 * Builds an alert dialog whose title and message come from string resources; the share button
 * passes this fragment to FacebookShareClickListener, and cancel has no listener, so it only
 * dismisses the dialog.
 */
package com.tortavex.emathematician.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.tortavex.math.R;

public class FacebookActivateCalculatorDialog extends DialogFragment
{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(getActivity()).setTitle(getActivity().getString(R.string.calculator_activate_title))
				.setMessage(getActivity().getString(R.string.calculator_activate_description))
				.setPositiveButton(R.string.menu_item_share, new FacebookShareClickListener(FacebookActivateCalculatorDialog.this))
				.setNegativeButton(android.R.string.cancel, null).create();
	}

}
