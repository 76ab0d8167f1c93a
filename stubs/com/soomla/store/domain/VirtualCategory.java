// Stand-in for Soomla android-store (com.soomla.store.domain.VirtualCategory): used only as an array type.
package com.soomla.store.domain;

public class VirtualCategory
{
}
