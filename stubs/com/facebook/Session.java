// Stand-in for the Facebook SDK 3.x (com.facebook.Session): only the StatusCallback type UiLifecycleHelper takes.
package com.facebook;

public class Session
{

	public interface StatusCallback
	{
	}
}
