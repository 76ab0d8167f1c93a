// Stand-in for a Google Tag Manager message class (obfuscated com.google.analytics.b.a.a.b_2).
package com.google.analytics.b.a.a;

public final class b_2
{

	public static final b_2[] a = new b_2[0];
}
