/*
 * Holds process-wide state created once at startup: two typefaces and a category catalog that
 * screens fetch through getters, a silent analytics logger, and the in-app store with its billing
 * key decoded from an asset. showAds consults the store inventory, and onTerminate stops the
 * billing service.
 */
package com.tortavex.emathematician.core;

import android.app.Application;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.Log;

import com.tortavex.analytics.AnalyticsLogger;
import com.tortavex.asset.AssetDecoder;
import com.tortavex.emathematician.exercise.core.MathExercise;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.soomla.Soomla;
import com.soomla.SoomlaApp;
import com.soomla.SoomlaConfig;
import com.soomla.store.SoomlaStore;
import com.soomla.store.StoreInventory;
import com.soomla.store.billing.google.GooglePlayIabService;

import java.util.ArrayList;

public class MathematicianApplication extends Application
{

	private CategoryCatalog	   categoriesProvider;
	public ArrayList<MathExercise> exercises;
	private Typeface		   blackboardTypeface;
	private Typeface		   handDrawnTypeface;

	public Typeface getBlackboardTypeface()
	{
		return blackboardTypeface;
	}

	public CategoryCatalog getCategoriesProvider()
	{
		return categoriesProvider;
	}

	public Typeface getHandDrawnTypeface()
	{
		return handDrawnTypeface;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Logs the startup together with the device's Android ID.
		Log.i("mathematicus", "Mathematikus started [" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID) + "]");

		blackboardTypeface = Typeface.createFromAsset(getAssets(), "fonts/eraser.ttf");
		handDrawnTypeface = Typeface.createFromAsset(getAssets(), "fonts/ArchitectsDaughter.ttf");
		categoriesProvider = new CategoryCatalog(getResources());
		GoogleAnalytics.getInstance(this).setLogger(new AnalyticsLogger());

		// Store library logging is switched off, and the application context is handed to the
		// library before it is initialized.
		SoomlaConfig.logDebug = false;
		SoomlaApp.setExternalContext(this.getApplicationContext());
		Soomla.initialize("eMathRock");
		// A store initialization failure is only printed; startup continues and the billing key is
		// still set.
		try
		{
			SoomlaStore.getInstance().initialize(new StoreAssets());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		GooglePlayIabService.getInstance().setPublicKey(AssetDecoder.decodeFromAsset(getAssets(), "math/albebra.mth"));
		GooglePlayIabService.AllowAndroidTestPurchases = false;
	}

	@Override
	public void onTerminate()
	{
		SoomlaStore.getInstance().stopIabServiceInBg();
		super.onTerminate();
	}

	public boolean showAds()
	{
		// Ads stay on unless the no_ads or the full_version item is owned. Any exception from the
		// inventory lookup also leaves them on.
		boolean allowAds = true;
		try
		{
			boolean noAds = StoreInventory.nonConsumableItemExists("no_ads");
			boolean fullVersion = StoreInventory.nonConsumableItemExists("full_version");
			if (noAds || fullVersion)
				allowAds = false;
		}
		catch (Exception ex)
		{

		}
		return allowAds;
	}
}
