/*
 * Receives the result of the share dialog opened from MainMenuActivity. A completed dialog is
 * recorded through FacebookShareHelper, and an error is only logged.
 */
package com.tortavex.emathematician.menu;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;
import com.tortavex.emathematician.core.FacebookShareHelper;

final class ShareDialogCallback implements FacebookDialog.Callback {
	
	final MainMenuActivity activity;
	
	ShareDialogCallback(MainMenuActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		// Recorded whatever the returned bundle holds.
		FacebookShareHelper.setAsAlreadShared(activity);
	}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		Log.i("facebook", String.format("Error: %s", error.toString()));
	}

}
