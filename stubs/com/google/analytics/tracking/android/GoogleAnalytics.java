// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.GoogleAnalytics): sends nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

/**
 * setLogger ignores its logger here, unlike Analytics v3.
 */
public final class GoogleAnalytics
{

	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	private GoogleAnalytics()
	{
	}

	public static GoogleAnalytics getInstance(Context context)
	{
		return INSTANCE;
	}

	public void setLogger(Logger logger)
	{
	}
}
