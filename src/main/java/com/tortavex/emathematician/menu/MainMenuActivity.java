/*
 * Builds the main menu list from MainMenuItemFactory items and hands clicks to
 * MainMenuClickListener, while static helpers that take the activity open settings, support,
 * categories or the calculator and log analytics events. A rating dialog is shown at start-up when
 * RatingManager allows it. A Facebook UiLifecycleHelper is created at the end of onCreate, and
 * every later lifecycle callback forwards to it after calling super. Share dialogs started by
 * openFacebookShareDialog are tracked by the helper, and their results come back through
 * onActivityResult to a ShareDialogCallback.
 */
package com.tortavex.emathematician.menu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.tortavex.emathematician.core.FacebookActivateCalculatorDialog;
import com.tortavex.emathematician.core.HintLayerHelper;
import com.tortavex.emathematician.core.MainMenuItemFactory;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.RateDialog;
import com.tortavex.emathematician.core.RatingManager;
import com.tortavex.emathematician.core.FacebookShareHelper;
import com.tortavex.emathematician.tools.CalculatorActivity;
import com.tortavex.math.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * The main activity. Methods to generate the main menu using the correct adapter.
 *
 */
public class MainMenuActivity extends MathematicianActivity
{
	//
	// Fields
	//
	private UiLifecycleHelper 	facebookHelper;

	//
	// Methods
	//
	static void openSettings(MainMenuActivity activity)
	{
		activity.startActivity(new Intent(activity, SettingsActivity.class));
	}
	
	/**
	 * Logs one analytics event with category "ui_action", action "button_press", the given item as
	 * label and no value.
	 */
	final void sendAnalyticsEvent(String item)
	{
		EasyTracker.getInstance(this).send(
				MapBuilder.createEvent("ui_action", "button_press", item, null).build());
	}
	
	static void openSupport(MainMenuActivity activity)
	{
		activity.startActivity(new Intent(activity, SupportActivity.class));
	}
	
	/**
	 * The calculator opens only after a share has been recorded; otherwise the activation dialog
	 * is shown instead. The analytics event is sent in both cases.
	 */
	static void openCalculator(MainMenuActivity activity)
	{
		// Calculator is available only after sharing, otherwise offer activation
		if ( FacebookShareHelper.isAlreadyShared(activity) )
		{
			activity.startActivity(new Intent(activity, CalculatorActivity.class));
		}
		else
		{
			new FacebookActivateCalculatorDialog().show(activity.getFragmentManager(), "activate_calculator_dialog");
		}
		activity.sendAnalyticsEvent("calculator");
	}
	
	static void openAllCategories(MainMenuActivity activity)
	{
		activity.sendAnalyticsEvent("all_categories_button");
		activity.startActivity(new Intent(activity, CategorySelectActivity.class));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the activity result to the helper so it can finish a tracked share dialog call
		// and report it through ShareDialogCallback.
		facebookHelper.onActivityResult(requestCode, resultCode, data, new ShareDialogCallback(this));
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Set view
		setContentView(R.layout.activity_main_menu);
		
		// Get main menu items and setup adapter
		MainMenuAdapter adapter = new MainMenuAdapter(this,new MainMenuItemFactory(getResources()).getMainMenuItems());		

		// Get list view for main menu
		ListView list = (ListView)findViewById(R.id.listView1);

		// Assign adapter
		list.setAdapter(adapter);
		
		// Assign click effect
		list.setOnItemClickListener(new MainMenuClickListener(this));		
		
		// The second if is the whole body of the first, so the rate dialog appears only when
		// rating is allowed and the usage count is exceeded.
		if ( RatingManager.isRatingAllowed(this) )
		if ( RatingManager.usageCountExceeded(this) )
		{
			RateDialog dialog = new RateDialog();
			dialog.show( getFragmentManager(), "app_rate_dialog");
		}
		
		// Fix fonts LOOK
		setFontLookAndFeel();		
		
		// Hint layer
		HintLayerHelper.activateHintLayer("main_menu", this);
		
		// Set up facebook lifecycle helper
		facebookHelper = new UiLifecycleHelper(this,null);
		// The helper is created here, so onPause, onResume, onSaveInstanceState, onDestroy and
		// onActivityResult depend on onCreate having reached this point.
		facebookHelper.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		facebookHelper.onDestroy();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		facebookHelper.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		facebookHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		facebookHelper.onSaveInstanceState(outState);
	}
	
	/**
	 * Open Facebook sharing dialog
	 */
	public void openFacebookShareDialog()
	{
		// Checks whether the share dialog feature can be presented on this device; if not, only a
		// toast is shown.
		if (FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
		{    
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
			.setLink(getString(R.string.share_www))
			.build();
			// Presents the dialog and registers the pending call so its result can be matched in
			// onActivityResult.
			facebookHelper.trackPendingDialogCall(shareDialog.present());
		}   
		else
		{
			Toast.makeText(this, getString(R.string.share_facebook_not_found), Toast.LENGTH_LONG).show();
		}	
	}
}
