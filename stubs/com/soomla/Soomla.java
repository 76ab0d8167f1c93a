// Stand-in for the Soomla core library (com.soomla.Soomla): no store service runs here.
package com.soomla;

public final class Soomla
{

	public static void initialize(String secret)
	{
	}
}
