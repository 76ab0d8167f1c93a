// Stand-in for Soomla android-store (com.soomla.store.events.MarketPurchaseEvent): the store here never posts it.
package com.soomla.store.events;

import com.soomla.store.domain.NonConsumableItem;

public class MarketPurchaseEvent
{

	private final NonConsumableItem item;

	public MarketPurchaseEvent(NonConsumableItem item)
	{
		this.item = item;
	}

	public NonConsumableItem getPurchasableVirtualItem()
	{
		return item;
	}
}
