// Stand-in for the Soomla core library (com.soomla.SoomlaApp): no store service runs here.
package com.soomla;

import android.content.Context;

public final class SoomlaApp
{

	public static void setExternalContext(Context context)
	{
	}
}
