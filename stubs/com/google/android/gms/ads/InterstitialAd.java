// Stand-in for Google Play services AdMob (com.google.android.gms.ads.InterstitialAd): never loaded, never shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
	}

	public void loadAd(AdRequest adRequest)
	{
	}

	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}
