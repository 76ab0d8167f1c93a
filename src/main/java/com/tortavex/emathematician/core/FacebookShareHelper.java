/*
 * Keeps a single already-shared flag in a private preferences file. The flag reads false until it
 * is set, and setting it commits the write synchronously before returning.
 */
package com.tortavex.emathematician.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class FacebookShareHelper
{

	public static boolean isAlreadyShared(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE);
		return pref.getBoolean("already_shared", false);
	}

	public static void setAsAlreadShared(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences("facebook_pref", Context.MODE_PRIVATE);
		pref.edit().putBoolean("already_shared", true).commit();
	}

}
