// Stand-in for Soomla android-store (com.soomla.store.StoreInventory): nothing is owned and a purchase only starts, never completes.
package com.soomla.store;

import com.soomla.BusProvider;
import com.soomla.store.events.MarketPurchaseStartedEvent;
import com.soomla.store.exceptions.InsufficientFundsException;
import com.soomla.store.exceptions.VirtualItemNotFoundException;

import java.util.HashSet;
import java.util.Set;

public final class StoreInventory
{

	private static final Set<String> ownedItems = new HashSet<String>();

	/* A purchase starts (MarketPurchaseStartedEvent on the bus) but never completes: Google Play is not here, nothing becomes owned. */
	public static void buy(String itemId, String payload) throws InsufficientFundsException, VirtualItemNotFoundException
	{
		BusProvider.getInstance().post(new MarketPurchaseStartedEvent(itemId));
	}

	public static synchronized boolean nonConsumableItemExists(String itemId) throws VirtualItemNotFoundException
	{
		return ownedItems.contains(itemId);
	}

	/* For tests only: nothing in the app calls it. */
	public static synchronized void setOwnedForTest(String itemId, boolean owned)
	{
		if (owned)
			ownedItems.add(itemId);
		else
			ownedItems.remove(itemId);
	}
}
