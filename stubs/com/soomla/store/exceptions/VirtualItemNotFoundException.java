// Stand-in for Soomla android-store (com.soomla.store.exceptions.VirtualItemNotFoundException).
package com.soomla.store.exceptions;

public class VirtualItemNotFoundException extends Exception
{
}
