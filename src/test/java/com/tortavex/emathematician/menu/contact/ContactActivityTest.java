/*
 * Drives ContactActivity's send button in three cases and expects three outcomes. With no network
 * it shows the offline toast and stays open. With a server that fails it falls back to an email
 * chooser. With a working local ContactServer it returns RESULT_OK and the server records the
 * message. The contact.server system property points the app at that server, and the finally block
 * clears it and stops the server.
 */
package com.tortavex.emathematician.menu.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.tortavex.math.R;

import example.mailer.ContactServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	/**
	 * Send stays disabled until text is entered. After the click, this polls up to 100 times at
	 * 100 ms, about 10 s, until the activity finishes or any toast appears. Idling the main looper
	 * lets results posted from background work be delivered. If neither happens it still returns,
	 * and the caller's assertions fail.
	 */
	private static ContactActivity send(String message) throws InterruptedException {
		ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
		Button sendButton = (Button) contact.findViewById(R.id.sendButton);
		assertFalse(sendButton.isEnabled());
		((EditText) contact.findViewById(R.id.editText1)).setText(message);
		assertTrue(sendButton.isEnabled());
		sendButton.performClick();
		for (int i = 0; i < 100 && !contact.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return contact;
	}

	@Test
	public void messageGoesToTheContactServerElseToMailOrTellsOffline() throws Exception {
		ContactServer server = new ContactServer();
		try {
			ConnectivityManager connectivity = Robolectric.setupActivity(ContactActivity.class).getSystemService(ConnectivityManager.class);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			// A null active network makes the activity see no connection.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			assertFalse(send("Hello").isFinishing());
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_offline), ShadowToast.getTextOfLatestToast());
			shadowOf(connectivity).setActiveNetworkInfo(network);
			// The latest toast outlives a send, so without this reset the next send's wait would
			// end at once.
			ShadowToast.reset();

			// No server context matches paths under /missing, so HttpServer answers 404 and the
			// app must fall back to mail.
			System.setProperty("contact.server", server.getAddress() + "/missing");
			Intent chooser = shadowOf(send("Hello")).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("mailto:contact@mail.example", mail.getScheme() + ":" + mail.getData().getSchemeSpecificPart());
			assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_TEXT));

			System.setProperty("contact.server", server.getAddress());
			ContactActivity contact = send("Is 0.999... equal to 1?");
			assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
			assertEquals(1, server.getMessages().size());
			// Spaces in the subject are expected to arrive as underscores.
			assertArrayEquals(new String[] { "eMathematician_-_Question", "Is 0.999... equal to 1?" }, server.getMessages().get(0));

			boolean[] sent = new boolean[1];
			// Runs the task directly with a callback that records success. The subject mixes &, %,
			// #, ? and non-ASCII letters to check that they survive encoding.
			new SendEmailTask(null, isSuccess -> sent[0] = isSuccess).execute(new EmailMessage("Q&A: 100% łatwe? #1", "Hi"));
			// If the task never succeeds, this gives up after about 10 s, and get(1) then fails
			// because only one message is stored.
			for (int i = 0; i < 100 && !sent[0]; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertArrayEquals(new String[] { "Q&A:_100%_łatwe?_#1", "Hi" }, server.getMessages().get(1));
		} finally {
			System.clearProperty("contact.server");
			server.stop();
		}
	}
}
