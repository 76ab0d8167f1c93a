package com.tortavex.emathematician.menu;

import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.core.MainMenuItem;

final class SupportItemClickListener implements AdapterView.OnItemClickListener {

	SupportItemClickListener(final SupportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View arg1, final int position, final long arg3) {
		final MainMenuItem menuItem = (MainMenuItem) arg0.getItemAtPosition(position);
		switch (menuItem.getType()) {
		case 1:
			SupportActivity.openContact(activity);
			break;
		case 0:
			SupportActivity.openManual(activity);
			break;
		default:
			break;
		}
	}

	final SupportActivity activity;
}
