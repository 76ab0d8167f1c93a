// Stand-in for Soomla android-store (com.soomla.store.events.ItemPurchasedEvent): the store here never posts it.
package com.soomla.store.events;

import com.soomla.store.domain.NonConsumableItem;

public class ItemPurchasedEvent
{

	private final NonConsumableItem item;

	public ItemPurchasedEvent(NonConsumableItem item)
	{
		this.item = item;
	}

	public NonConsumableItem getPurchasableVirtualItem()
	{
		return item;
	}
}
