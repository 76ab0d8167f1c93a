package com.tortavex.emathematician.menu;

import android.widget.CompoundButton;

final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

	SettingsCheckListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Unchecking here fires this listener again with false, which does nothing, so the box
		// never stays checked.
		buttonView.setChecked(false);
		if (isChecked)
			SettingsActivity.buyNoAds(activity);
	}

	final SettingsActivity activity;
}
