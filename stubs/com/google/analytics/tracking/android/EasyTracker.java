// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.EasyTracker): sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Nothing is sent here, unlike Analytics v3, which dispatches hits.
 */
public final class EasyTracker
{

	private static final EasyTracker INSTANCE = new EasyTracker();

	private EasyTracker()
	{
	}

	public static EasyTracker getInstance(Context context)
	{
		return INSTANCE;
	}

	public void send(Map<String, String> params)
	{
	}

	public void activityStart(Activity activity)
	{
	}

	public void activityStop(Activity activity)
	{
	}
}
