// Stand-in for the Google Tag Manager helper with the shared empty arrays (obfuscated com.google.tagmanager.a.a.d).
package com.google.tagmanager.a.a;

public final class d
{

	public static final int[] e = new int[0];
	public static final String[] j = new String[0];
}
