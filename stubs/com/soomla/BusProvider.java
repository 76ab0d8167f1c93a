// Stand-in for the Soomla core library (com.soomla.BusProvider): one real otto Bus for store events.
package com.soomla;

import com.squareup.otto.Bus;

public final class BusProvider
{

	private static final Bus BUS = new Bus();

	public static Bus getInstance()
	{
		return BUS;
	}
}
