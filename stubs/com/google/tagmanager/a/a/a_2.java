// Stand-in for the Google Tag Manager base message class (obfuscated com.google.tagmanager.a.a.a_2).
package com.google.tagmanager.a.a;

import java.util.List;

public abstract class a_2
{

	protected List<Object> s;
	protected int t = -1;
}
