/*
 * Routes a main-menu tap to an action on MainMenuActivity, chosen by the tapped item's type code.
 */
package com.tortavex.emathematician.menu;

import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.core.MainMenuItem;

/*
 * Custom listener for list view.
 */
final class MainMenuClickListener implements AdapterView.OnItemClickListener {

	final MainMenuActivity activity;
	
	MainMenuClickListener(MainMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The item is taken from the adapter bound to the list, so it always matches the row that
		// was shown.
		MainMenuItem item = (MainMenuItem)parent.getItemAtPosition(position);
		switch(item.getType()) {
			case 2:
				activity.openFacebookShareDialog();
				break;
			case 5:
				MainMenuActivity.openSupport(activity);
				break;
			case 7:
				MainMenuActivity.openSettings(activity);
				break;
			case 8:
				MainMenuActivity.openCalculator(activity);
				break;
			// Any type not listed above, such as 0, falls through to the full category list.
			default:
				MainMenuActivity.openAllCategories(activity);
				break;
		}
		
	}

}
