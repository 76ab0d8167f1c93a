// Stand-in for Soomla android-store-google-play (GooglePlayIabService): no Google Play billing here.
package com.soomla.store.billing.google;

public final class GooglePlayIabService
{

	public static boolean AllowAndroidTestPurchases = false;

	private static final GooglePlayIabService INSTANCE = new GooglePlayIabService();

	private GooglePlayIabService()
	{
	}

	public static GooglePlayIabService getInstance()
	{
		return INSTANCE;
	}

	public void setPublicKey(String publicKey)
	{
	}
}
