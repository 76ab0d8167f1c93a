// Stand-in for Soomla android-store (com.soomla.store.purchaseTypes.PurchaseWithMarket): a purchase through Google Play.
package com.soomla.store.purchaseTypes;

import com.soomla.store.domain.MarketItem;

public class PurchaseWithMarket
{

	public PurchaseWithMarket(MarketItem marketItem)
	{
	}
}
