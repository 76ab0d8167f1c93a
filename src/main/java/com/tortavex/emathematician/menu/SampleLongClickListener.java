/*
 * Opens a menu with two entries, edit and remove, when a sample row is long-pressed.
 */
package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tortavex.math.R;

final class SampleLongClickListener implements AdapterView.OnItemLongClickListener {

	final SamplesBaseActivity activity;
	
	SampleLongClickListener(SamplesBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapter, View clickedView, int position, long id) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		// This order fixes the indexes that SampleDialogListener checks: 0 for edit, 1 for remove.
		String[] items = new String[]{activity.getString(R.string.menu_samples_edit), activity.getString(R.string.menu_samples_remove)};
		alert.setItems(items, new SampleDialogListener(this, position));
		alert.show();
	    // Returning true marks the long press as consumed, so no ordinary item click follows it.
	    return true;
	}

}
