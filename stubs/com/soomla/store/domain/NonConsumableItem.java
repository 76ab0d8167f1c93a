// Stand-in for Soomla android-store (com.soomla.store.domain.NonConsumableItem): an item that is bought once.
package com.soomla.store.domain;

import com.soomla.store.purchaseTypes.PurchaseWithMarket;

public class NonConsumableItem
{

	private final String name;

	public NonConsumableItem(String name, String description, String itemId, PurchaseWithMarket purchaseType)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
