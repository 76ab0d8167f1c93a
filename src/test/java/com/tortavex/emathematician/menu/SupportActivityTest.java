/*
 * Opens the support screen from main-menu entry 3 and checks its entries 0 and 1. Entry 0 must be
 * a view intent for the help page. Entry 1 must start ContactActivity, and an OK result from it
 * must produce the success dialog.
 */
package com.tortavex.emathematician.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.tortavex.emathematician.menu.contact.ContactActivity;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

	@Test
	public void manualOpensTheHelpPageAndASentFormIsConfirmed() throws Exception {
		Activity support = MainMenuActivityTest.open(MainMenuActivityTest.click(Robolectric.setupActivity(MainMenuActivity.class), 3));
		Intent manual = MainMenuActivityTest.click(support, 0);
		assertEquals(Intent.ACTION_VIEW, manual.getAction());
		assertEquals("http://help.example/math/help/index4.php?lang=en", manual.getDataString());
		Intent contact = MainMenuActivityTest.click(support, 1);
		assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
		// This feeds a result back to the support activity as if ContactActivity had finished with
		// RESULT_OK and a "what" extra of "email".
		shadowOf(support).receiveResult(contact, Activity.RESULT_OK, new Intent().putExtra("what", "email"));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(support.getString(R.string.message_contact_success), shadowOf(dialog).getMessage().toString());
	}
}
