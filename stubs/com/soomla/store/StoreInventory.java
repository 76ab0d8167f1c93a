// Stand-in for Soomla android-store (com.soomla.store.StoreInventory): nothing is owned and no purchase completes.
package com.soomla.store;

import com.soomla.store.exceptions.InsufficientFundsException;
import com.soomla.store.exceptions.VirtualItemNotFoundException;

import java.util.HashSet;
import java.util.Set;

public final class StoreInventory
{

	private static final Set<String> ownedItems = new HashSet<String>();

	/* A purchase never completes here: no event is posted and nothing becomes owned. */
	public static void buy(String itemId, String payload) throws InsufficientFundsException, VirtualItemNotFoundException
	{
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
