/*
 * Declares the in-app store catalogue for the SOOMLA store library: two managed, non-consumable
 * market purchases, one unlocking all exercises and one turning off ads. Every other asset kind is
 * an empty array, so the library sees no currencies, goods, packs or categories.
 */
package com.tortavex.emathematician.core;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.MarketItem;
import com.soomla.store.domain.NonConsumableItem;
import com.soomla.store.domain.VirtualCategory;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrency;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrencyPack;
import com.soomla.store.domain.virtualGoods.VirtualGood;
import com.soomla.store.purchaseTypes.PurchaseWithMarket;

public final class StoreAssets implements IStoreAssets {

    public StoreAssets() {
    }

    /**
     * The same id serves as the item id and the market product id, priced at 4.99.
     */
    public static final NonConsumableItem FULL_VERSION = new NonConsumableItem("Full Version",
            "Unlock all math exercises", "full_version",
            new PurchaseWithMarket(
            new MarketItem("full_version", MarketItem.Managed.MANAGED, 4.99)));

    /**
     * Managed purchase priced at 0.99, again sharing one id between item and market product.
     */
    public static final NonConsumableItem NO_ADS = new NonConsumableItem("No ADs",
            "Turn off advertisements in the 'Mathematus' app.", "no_ads",
            new PurchaseWithMarket(
            new MarketItem("no_ads",
            MarketItem.Managed.MANAGED, 0.99)));

    @Override
    public final int getVersion() {
        return 23;
    }

    @Override
    public final VirtualCurrency[] getCurrencies() {
        // Empty arrays rather than null, since the catalogue has no assets of these kinds.
        return new VirtualCurrency[0];
    }

    @Override
    public final VirtualGood[] getGoods() {
        return new VirtualGood[0];
    }

    @Override
    public final VirtualCurrencyPack[] getCurrencyPacks() {
        return new VirtualCurrencyPack[0];
    }

    @Override
    public final VirtualCategory[] getCategories() {
        return new VirtualCategory[0];
    }

    @Override
    public final NonConsumableItem[] getNonConsumableItems() {
        // A new array is built on each call, listing the full version first.
        return new NonConsumableItem[]{FULL_VERSION, NO_ADS};
    }
}
