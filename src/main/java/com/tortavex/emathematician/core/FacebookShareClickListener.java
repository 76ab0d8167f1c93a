/*
 * Dialog button listener that asks the owning dialog's activity to open the share dialog. That
 * activity must be a MainMenuActivity, or the cast throws ClassCastException.
 */
package com.tortavex.emathematician.core;

import android.content.DialogInterface;

import com.tortavex.emathematician.menu.MainMenuActivity;

final class FacebookShareClickListener implements DialogInterface.OnClickListener
{

	final FacebookActivateCalculatorDialog owner;

	FacebookShareClickListener(FacebookActivateCalculatorDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		((MainMenuActivity) owner.getActivity()).openFacebookShareDialog();
	}
}
