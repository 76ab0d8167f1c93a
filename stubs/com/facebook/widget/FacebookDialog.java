// Stand-in for the Facebook SDK 3.x (com.facebook.widget.FacebookDialog): no Facebook app is present, so no share dialog.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog
{

	public enum ShareDialogFeature
	{
		SHARE_DIALOG
	}

	public interface Callback
	{

		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall
	{

		private PendingCall()
		{
		}
	}

	public static class ShareDialogBuilder
	{

		public ShareDialogBuilder(Activity activity)
		{
		}

		public ShareDialogBuilder setLink(String link)
		{
			return this;
		}

		public FacebookDialog build()
		{
			return new FacebookDialog();
		}
	}

	private FacebookDialog()
	{
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features)
	{
		return false;
	}

	/* Nothing is shown and the call never completes. */
	public PendingCall present()
	{
		return new PendingCall();
	}
}
