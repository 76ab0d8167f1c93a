/*
 * Settings screen whose checkbox reflects whether ads are shown, and which gets a
 * SettingsCheckListener only while they are. buyNoAds starts the purchase of the no_ads item
 * through the Soomla store. The billing service runs from onCreate to onDestroy. Store events
 * reach the subscriber methods only between onStart and onStop, while the activity is registered
 * on the bus. A reported purchase shows a success message and closes the screen once.
 */
package com.tortavex.emathematician.menu;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.math.R;
import com.soomla.BusProvider;
import com.soomla.SoomlaConfig;
import com.soomla.store.SoomlaStore;
import com.soomla.store.StoreInventory;
import com.soomla.store.events.ItemPurchasedEvent;
import com.soomla.store.events.MarketPurchaseEvent;
import com.soomla.store.exceptions.InsufficientFundsException;
import com.soomla.store.exceptions.VirtualItemNotFoundException;
import com.squareup.otto.Subscribe;

public class SettingsActivity extends MathematicianActivity {
	
	/**
	 * Set by the first purchase event. Two handlers take ItemPurchasedEvent and one takes
	 * MarketPurchaseEvent, so a single purchase can reach several of them; this flag keeps the
	 * message and finish() to one run.
	 */
	private boolean purchased = false;

	/**
	 * Utility methods.
	 */
	
	private void finishOnPurchase() {
		if(!this.purchased) {
			this.purchased = true;
			showMessage(R.string.menu_settings_no_ads_buy_success);
			finish();
		}
		
	}
	
	/* Starts the "no ads" purchase while ads are still shown. */
	static void buyNoAds(SettingsActivity activity) {
		// Once ads are no longer shown there is nothing to buy, so the call does nothing.
		if(((MathematicianApplication)activity.getApplication()).showAds()) {
			try {
				// Store errors are only printed, and the caller gets no sign that the purchase did
				// not start.
				StoreInventory.buy("no_ads", "pld");
			} catch(InsufficientFundsException e) {
				e.printStackTrace();
			} catch(VirtualItemNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	private void showDebugToast(String text) {
		// Toasts appear only when Soomla debug logging is on.
		if(SoomlaConfig.logDebug) {
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		CheckBox showAdsBox = (CheckBox) findViewById(R.id.checkBox1);
		boolean enabled = ((MathematicianApplication)getApplication()).showAds();
		// Checked means ads are off. When ads are already off the box is shown checked and
		// disabled.
		showAdsBox.setChecked(!enabled);
		showAdsBox.setEnabled(enabled);
		if(enabled) {
		    // No listener is attached when ads are off, so the disabled box never reacts to
		    // changes.
		    showAdsBox.setOnCheckedChangeListener(new SettingsCheckListener(this));
		}
		
		setFontLookAndFeel();
	    
		try {
			// Billing stays started until onDestroy. A failure here is printed and the screen
			// still opens.
			SoomlaStore.getInstance().startIabServiceInBg();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		
		try {
			SoomlaStore.getInstance().stopIabServiceInBg();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		super.onDestroy();
	}
	
	@Subscribe
    public void onItemPurchased(ItemPurchasedEvent itemPurchasedEvent) {
        showDebugToast(itemPurchasedEvent.getPurchasableVirtualItem().getName() + " was just purchased");
        this.finishOnPurchase();
    }

    @Subscribe
    public void onMarketPurchase(MarketPurchaseEvent purchaseEvent) {
        showDebugToast(purchaseEvent.getPurchasableVirtualItem().getName() + " was just purchased");
        this.finishOnPurchase();
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// Subscribers receive store events only while registered, that is between onStart and
		// onStop.
		BusProvider.getInstance().register(this);
	}
	
	@Override
	protected void onStop() {
		// Pairs with the register call in onStart, so events stop once the activity is no longer
		// visible.
		BusProvider.getInstance().unregister(this);
		super.onStop();
	}
	
	@Subscribe
    public void onVirtualItemPurchased(ItemPurchasedEvent purchaseEvent) {
        showDebugToast(purchaseEvent.getPurchasableVirtualItem().getName() + " was just purchased");
        this.finishOnPurchase();
    }

}
