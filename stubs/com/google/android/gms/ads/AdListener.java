// Stand-in for Google Play services AdMob (com.google.android.gms.ads.AdListener): ad events, never fired here.
package com.google.android.gms.ads;

public abstract class AdListener
{

	public void onAdClosed()
	{
	}

	public void onAdLoaded()
	{
	}
}
