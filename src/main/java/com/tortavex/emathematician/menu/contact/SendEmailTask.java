/*
 * Sends a contact message in two HTTP steps off the UI thread: it fetches a token, then posts the
 * message with that token and a checksum derived from it. A progress view is shown before the work
 * and hidden after it, and the result then goes to the ContactCallback. A network error, a token
 * that is not 8 characters long, or any reply other than OK all end as false.
 */
package com.tortavex.emathematician.menu.contact;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.tortavex.common.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class SendEmailTask extends AsyncTask<EmailMessage, Void, Boolean> {

	public SendEmailTask(final View progressView, final ContactCallback callback) {
		this.progressView = progressView;
		this.callback = callback;
	}

	/* The contact server: the system property contact.server, else the app's own address. */
	private static String serverUrl() {
		return System.getProperty("contact.server", "http://mailer.example");
	}

	private static String fetchToken() {

		String token = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Both the connect and read timeouts are 4000 ms, so a silent server ends this step within
		// about 4 seconds per phase.
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 4000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 4000);
		HttpGet httpGet = new HttpGet(serverUrl() + "/math/contact/token.php");
		// Any exception leaves token null, which doInBackground treats as failure.
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			token = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
		}

		/* A valid token is exactly 8 characters long */
		if (token != null && token.length() != 8)
			token = null;

		return token;
	}

	private static boolean sendEmail(final EmailMessage email, final String token, final String checksum) {

		String response = "";
		String url = serverUrl() + "/math/contact/send.php?";
		// Spaces become underscores before percent-encoding, so "Calc - Bug" is sent as
		// "Calc_-_Bug".
		url += "subject=" + Uri.encode(email.getSubject().replaceAll(" ", "_"));
		url += "&";
		// The token and checksum are appended as they are, without encoding.
		url += "token=" + token;
		url += "&";
		url += "sum=" + checksum;

		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
			// The message text travels in the POST body as the form field email, not in the URL.
			pairs.add(new BasicNameValuePair("email", email.getText()));
			httpPost.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse httpResponse = client.execute(httpPost);
			response = EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
		}

		// Success needs a reply body of exactly OK; a failed request keeps the empty string and
		// gives false.
		return response.equals("OK");
	}

	@Override
	protected final Boolean doInBackground(EmailMessage... params) {
		/* Wait half second to show progress */
		try {
			// The pause keeps the progress view visible briefly even when the server answers fast.
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}

		/* Get token */
		String token = SendEmailTask.fetchToken();
		if (token == null)
			return false;

		/* Generate checksum */
		String checksum = NetUtils.md5(token + "CHECKSUM_SALT_PLACEHOLDER");
		// Only the first 8 characters of the digest are sent, the same length as the token.
		checksum = checksum.substring(0, 8);

		/* Send email message */
		return SendEmailTask.sendEmail(params[0], token, checksum);
	}

	@Override
	protected final void onPostExecute(final Boolean result) {
		// The null checks let the task run without a progress view or a callback.
		if (progressView != null)
			progressView.setVisibility(View.INVISIBLE);
		if (callback != null)
			callback.onStatus(result);
	}

	@Override
	protected final void onPreExecute() {
		if (progressView != null)
			progressView.setVisibility(View.VISIBLE);
	}

	private ContactCallback	callback;
	private View			progressView;
}
