/*
 * Dialog fragment built from string resources. Its positive, neutral and negative buttons are each
 * wired to a separate listener that is given this fragment.
 */
package com.tortavex.emathematician.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.tortavex.math.R;

public class RateDialog extends DialogFragment
{

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// getActivity() is called several times here, so the fragment must be attached to an
		// activity when the dialog is built.
		return new AlertDialog.Builder(getActivity()).setTitle(getActivity().getString(R.string.rate_manager_title))
				.setMessage(getActivity().getString(R.string.rate_manager_descritpion))
				.setPositiveButton(R.string.rate_manager_rate, new OpenMarketListener(RateDialog.this))
				.setNeutralButton(R.string.rate_manager_later, new ResetUsageListener(RateDialog.this))
				.setNegativeButton(R.string.rate_manager_never, new BlockRatingListener(RateDialog.this)).create();
	}

}
