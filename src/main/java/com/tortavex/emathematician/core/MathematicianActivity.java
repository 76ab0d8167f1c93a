/*
 * Base activity for the app's screens. It locks all but extra-large screens to portrait and loads
 * a banner ad into any adView in the layout on every start. It also gives subclasses interstitial
 * ads, header font styling and toast messages. preloadInterstitial must be called before
 * showInterstitial, and showing does nothing until the ad has loaded.
 */
package com.tortavex.emathematician.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavex.math.R;
import com.tortavex.common.net.NetUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MathematicianActivity extends Activity
{

	private InterstitialAd interstitialAd;

	protected boolean isInterstitialReady()
	{
		return interstitialAd != null && interstitialAd.isLoaded();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Only extra-large screens may rotate; every other size class is forced to portrait.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// This check runs on each start, so the banner is hidden the next time the screen starts
		// after ads are disabled or the connection drops.
		AdView adView = (AdView) findViewById(R.id.adView);

		if (adView != null)
		{
			boolean showAds = ((MathematicianApplication) getApplication()).showAds();
			if (NetUtils.isInternetAvailable(this) && showAds)
			{
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				adView.loadAd(adRequest);
			}
			else
			{
				// dont show ads if we have no connection or ads are disabled.
				adView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Replaces any earlier interstitial and starts loading a new one. The listener, if given, is
	 * attached before loading so that it receives the load events.
	 */
	protected void preloadInterstitial(AdListener adListener)
	{
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		if (adListener != null)
			interstitialAd.setAdListener(adListener);

		interstitialAd.loadAd(adRequest);
	}

	protected void setFontLookAndFeel()
	{

		TextView headerTextView = (TextView) findViewById(R.id.textViewHeader);
		if (headerTextView != null)
			headerTextView.setTypeface(((MathematicianApplication) getApplication()).getBlackboardTypeface());
	}

	protected void showInterstitial()
	{
		if (isInterstitialReady())
			interstitialAd.show();
	}

	public void showMessage(int messageResourceId)
	{
		showMessage(messageResourceId, null);
	}

	/**
	 * Each argument replaces its "#index" placeholder. For example, "#0 of #1" with {"3", "5"}
	 * becomes the toast "3 of 5".
	 */
	protected void showMessage(int messageResourceId, String arguments[])
	{
		String message = getString(messageResourceId);
		if (arguments != null)
		{
			for (int i = 0; i < arguments.length; i++)
			{
				message = message.replace("#" + i, arguments[i]);
			}
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

}
