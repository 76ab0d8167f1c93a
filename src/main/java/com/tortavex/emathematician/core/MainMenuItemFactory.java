/*
 * Builds the main-menu entries from app resources, loading each icon and label again on every call
 * and returning a new list.
 */
package com.tortavex.emathematician.core;

import android.content.res.Resources;

import com.tortavex.math.R;

import java.util.ArrayList;

public final class MainMenuItemFactory
{

	private Resources resources;

	public MainMenuItemFactory(Resources resources)
	{
		this.resources = resources;
	}

	public final ArrayList<MainMenuItem> getMainMenuItems()
	{
		ArrayList<MainMenuItem> result = new ArrayList<MainMenuItem>();

		// Entries keep the order in which they are added. Each carries a fixed tag read back by
		// getType: solve 1, calculator 8, settings 7, support 5, share 2, so the tags are not in
		// list order.
		result.add(new MainMenuItem(resources.getDrawable(R.drawable.icon_solve), resources.getString(R.string.menu_item_solve), 1));
		result.add(new MainMenuItem(resources.getDrawable(R.drawable.icon_calculator), resources.getString(R.string.tool_calculator), 8));
		result.add(new MainMenuItem(resources.getDrawable(R.drawable.icon_settings), resources.getString(R.string.menu_item_settings), 7));
		result.add(new MainMenuItem(resources.getDrawable(R.drawable.icon_support), resources.getString(R.string.menu_item_support), 5));
		result.add(new MainMenuItem(resources.getDrawable(R.drawable.icon_share), resources.getString(R.string.menu_item_share), 2));

		return result;
	}

}
