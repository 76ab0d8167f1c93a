/*
 * Hides the view given at construction on any click, whichever view was clicked.
 */
package com.tortavex.emathematician.core;

import android.view.View;

final class HintDismissListener implements View.OnClickListener
{

	private final View view;

	HintDismissListener(View view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		view.setVisibility(View.GONE);
	}
}
