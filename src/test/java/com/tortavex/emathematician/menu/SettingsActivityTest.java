/*
 * Checks the settings screen's no-ads checkbox, opened from main-menu entry 2 through the
 * MainMenuActivityTest helpers, before and after the item is owned. A click must start exactly one
 * store purchase, and ads must stay on until StoreInventory reports ownership. Once the item is
 * owned, the box is checked and disabled, and the ad view is gone. A posted purchase event then
 * gives a success toast and closes the screen.
 */
package com.tortavex.emathematician.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.soomla.BusProvider;
import com.soomla.store.StoreInventory;
import com.soomla.store.events.ItemPurchasedEvent;
import com.soomla.store.events.MarketPurchaseStartedEvent;
import com.squareup.otto.Subscribe;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.emathematician.core.StoreAssets;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Counts purchase-start events seen while this test is registered on the bus. JUnit builds a
	 * new instance per test, so it starts at 0.
	 */
	private int purchasesStarted;

	/**
	 * Otto calls this for each MarketPurchaseStartedEvent posted while this object is registered.
	 * The stub StoreInventory.buy posts one at once, so the count can be checked right after the
	 * click.
	 */
	@Subscribe
	public void onPurchaseStarted(MarketPurchaseStartedEvent event) {
		assertEquals("no_ads", event.getItemId());
		purchasesStarted++;
	}

	@Test
	public void noAdsIsBoughtOnceAndOnlyOwnershipTurnsAdsOff() throws Exception {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		MathematicianApplication app = (MathematicianApplication) menu.getApplication();
		Activity settings = MainMenuActivityTest.open(MainMenuActivityTest.click(menu, 2));
		CheckBox noAds = (CheckBox) settings.findViewById(R.id.checkBox1);
		assertFalse(noAds.isChecked());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());
		// Registering only around the click keeps later posts, such as the ItemPurchasedEvent
		// below, out of the count.
		BusProvider.getInstance().register(this);
		noAds.performClick();
		BusProvider.getInstance().unregister(this);
		assertEquals(1, purchasesStarted);
		// Starting a purchase must not check the box or turn ads off; only ownership may.
		assertFalse(noAds.isChecked());
		assertTrue(app.showAds());

		// The owned set is static and shared by every test in the JVM, so the finally block must
		// clear it again.
		StoreInventory.setOwnedForTest("no_ads", true);
		try {
			// The screen is reopened so it reads ownership afresh instead of keeping the first
			// instance's state.
			settings = MainMenuActivityTest.open(MainMenuActivityTest.click(menu, 2));
			noAds = (CheckBox) settings.findViewById(R.id.checkBox1);
			assertTrue(noAds.isChecked());
			assertFalse(noAds.isEnabled());
			assertFalse(app.showAds());
			assertEquals(View.GONE, settings.findViewById(R.id.adView).getVisibility());
			// The stub store never posts this itself, so the test posts the completion directly.
			BusProvider.getInstance().post(new ItemPurchasedEvent(StoreAssets.NO_ADS));
			assertEquals(settings.getString(R.string.menu_settings_no_ads_buy_success), ShadowToast.getTextOfLatestToast());
			assertTrue(settings.isFinishing());
		} finally {
			StoreInventory.setOwnedForTest("no_ads", false);
		}
	}
}
