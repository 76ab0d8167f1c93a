// Stand-in for Soomla android-store (com.soomla.store.exceptions.InsufficientFundsException).
package com.soomla.store.exceptions;

public class InsufficientFundsException extends Exception
{
}
