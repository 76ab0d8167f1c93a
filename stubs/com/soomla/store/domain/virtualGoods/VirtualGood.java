// Stand-in for Soomla android-store (com.soomla.store.domain.virtualGoods.VirtualGood): used only as an array type.
package com.soomla.store.domain.virtualGoods;

public class VirtualGood
{
}
