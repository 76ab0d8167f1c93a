// Stand-in for Google Play services AdMob (com.google.android.gms.ads.AdRequest): a request that is never sent.
package com.google.android.gms.ads;

public final class AdRequest
{

	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest()
	{
	}

	public static final class Builder
	{

		public Builder addTestDevice(String deviceId)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
