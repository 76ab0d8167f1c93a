// Stand-in for Soomla android-store (com.soomla.store.SoomlaStore): no billing service is started or stopped.
package com.soomla.store;

public final class SoomlaStore
{

	private static final SoomlaStore INSTANCE = new SoomlaStore();

	private SoomlaStore()
	{
	}

	public static SoomlaStore getInstance()
	{
		return INSTANCE;
	}

	public boolean initialize(IStoreAssets storeAssets)
	{
		// Always true, even on a repeated call; Soomla returns false once already initialized.
		return true;
	}

	public void startIabServiceInBg()
	{
	}

	public void stopIabServiceInBg()
	{
	}
}
