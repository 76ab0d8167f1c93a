/*
 * Support screen with two menu rows, manual and contact, built with MainMenuAdapter. Opening the
 * manual launches a browser on a help page chosen by platform level and UI language. Opening
 * contact starts ContactActivity for a result, and a RESULT_OK reply shows a confirmation dialog.
 * Each opening is logged as a button-press event through EasyTracker.
 */
package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.tortavex.emathematician.core.MainMenuItem;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.menu.contact.ContactActivity;
import com.tortavex.math.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;

public class SupportActivity extends MathematicianActivity {
	
	/**
	 * Utility methods
	 */
	
	static void openContact(SupportActivity activity) {
		activity.trackButtonPress("support_contactr");
		// The reply comes back through onActivityResult.
		activity.startActivityForResult(new Intent(activity, ContactActivity.class), 1234);
	}
	
	/**
	 * Sends one event with category ui_action, action button_press, the given name as label and no
	 * value.
	 */
	final void trackButtonPress(String name) {
	    // Get tracker.
	    EasyTracker tracker = EasyTracker.getInstance(this);

	    // Track event.
	    tracker.send(MapBuilder.createEvent("ui_action", "button_press", name, null).build());
	}
	
	static void openManual(SupportActivity activity) {
		activity.trackButtonPress("support_manual");
		// Language code of the current resources, for example "en", appended as the lang query
		// parameter.
		String language = activity.getResources().getConfiguration().locale.getLanguage();
		
		/* Devices below API 11 get a different help page. */
		String url = Build.VERSION.SDK_INT >= 11 ? "http://help.example/math/help/index4.php?lang=" + language
				: "http://help.example/math/help?lang=" + language;
		// ACTION_VIEW with an http address is handled by whichever browser the device offers.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Prepare dialog builder.
		if(resultCode == RESULT_OK) {
			// Any RESULT_OK reply shows this dialog; the request code is not checked.
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setMessage(getString(R.string.message_contact_success));
			alert.setButton(AlertDialog.BUTTON_NEUTRAL, getString(android.R.string.ok), new SupportDialogListener(this));
		    alert.show();
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);
		
		/* Construct menu adapter. */ 
		ArrayList<MainMenuItem> list = new ArrayList<MainMenuItem>();
		// Types 0 and 1 tag the two rows, and SupportItemClickListener receives the taps on them.
		list.add(new MainMenuItem(getResources().getDrawable(R.drawable.icon_manual), getResources().getString(R.string.menu_item_manual), 0));
		list.add(new MainMenuItem(getResources().getDrawable(R.drawable.icon_contact), getResources().getString(R.string.menu_item_contact), 1));
		
		/* Apply list adapter to list view. */
		ListView menuList = (ListView)findViewById(R.id.listView1);
		MainMenuAdapter adapter = new MainMenuAdapter(this, list);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new SupportItemClickListener(this));
		setFontLookAndFeel();
		
	}
	
}
