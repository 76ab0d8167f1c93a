// Stand-in for Soomla android-store (com.soomla.store.domain.virtualCurrencies.VirtualCurrency): used only as an array type.
package com.soomla.store.domain.virtualCurrencies;

public class VirtualCurrency
{
}
