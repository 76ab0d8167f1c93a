// Stand-in for the Soomla core library (com.soomla.SoomlaConfig): the debug switch only.
package com.soomla;

public final class SoomlaConfig
{

	public static boolean logDebug = false;
}
