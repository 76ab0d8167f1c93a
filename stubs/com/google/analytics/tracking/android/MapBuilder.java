// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android.MapBuilder): builds the event map.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder
{

	private final Map<String, String> map = new HashMap<String, String>();

	private MapBuilder()
	{
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value)
	{
		MapBuilder builder = new MapBuilder();
		// Plain keys here; the real class uses &ec-style keys and also sets the hit type.
		builder.map.put("category", category);
		builder.map.put("action", action);
		builder.map.put("label", label);
		builder.map.put("value", value == null ? null : value.toString());
		return builder;
	}

	public Map<String, String> build()
	{
		return new HashMap<String, String>(map);
	}
}
