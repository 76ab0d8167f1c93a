// Stand-in for Soomla android-store (com.soomla.store.domain.MarketItem): a Google Play product.
package com.soomla.store.domain;

public class MarketItem
{

	public enum Managed
	{
		MANAGED
	}

	public MarketItem(String productId, Managed managed, double price)
	{
	}
}
