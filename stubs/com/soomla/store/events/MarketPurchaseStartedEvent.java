// Stand-in for Soomla android-store (com.soomla.store.events.MarketPurchaseStartedEvent): posted when a market purchase starts.
package com.soomla.store.events;

public class MarketPurchaseStartedEvent
{

	private final String itemId;

	public MarketPurchaseStartedEvent(String itemId)
	{
		this.itemId = itemId;
	}

	public String getItemId()
	{
		return itemId;
	}
}
