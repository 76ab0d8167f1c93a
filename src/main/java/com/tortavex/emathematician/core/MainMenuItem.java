/*
 * Value holder for a main-menu entry: an icon drawable, a label and the integer tag passed as
 * menuTag, which getType returns.
 */
package com.tortavex.emathematician.core;

import android.graphics.drawable.Drawable;

public final class MainMenuItem
{

	private Drawable	icon;
	private String	  label;
	private int		  type;
	private int		  iconResourceId;

	public MainMenuItem(Drawable iconDrawable, String label, int menuTag)
	{
		this.icon = iconDrawable;
		this.label = label;
		this.type = menuTag;
	}

	public final Drawable getIcon()
	{
		return icon;
	}

	public final String getLabel()
	{
		return label;
	}

	public final int getType()
	{
		return type;
	}

	@Override
	public final String toString()
	{
		return "MainMenuItem [iconResourceID=" + iconResourceId + ", label=" + label + "]";
	}

}
