package com.tortavex.emathematician.menu.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tortavex.common.net.NetUtils;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.math.R;

public class ContactActivity extends MathematicianActivity implements ContactCallback {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);

		/* Store reference to sending progressView */
		sendingView = findViewById(R.id.sendingView);

		/* Store reference to subject spinner */
		subjectSpinner = (Spinner) findViewById(R.id.spinner1);

		/* Get reference to send button */
		final Button sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setTypeface(((MathematicianApplication) getApplication()).getBlackboardTypeface());
		// Starts in the dimmed color SendButtonTextWatcher uses for an empty message, so the
		// button looks the same before any typing.
		sendButton.setTextColor(0x88ffffff);

		/* Get reference to message edit */
		messageEdit = (EditText) findViewById(R.id.editText1);
		messageEdit.addTextChangedListener(new SendButtonTextWatcher(this, sendButton));

		setFontLookAndFeel();
	}

	public void onSendClick(final View view) {
		/* Verify network availability */
		if (!NetUtils.isInternetAvailable(this)) {
			Toast.makeText(this, getString(R.string.message_offline), Toast.LENGTH_LONG).show();
		} else {
			// For example, a label "Calc" and a selected item "Bug" give the subject "Calc - Bug".
			String applicationName = getString(getApplicationInfo().labelRes);
			/* Execute send email task */
			EmailMessage message = new EmailMessage(applicationName + " - " + subjectSpinner.getSelectedItem().toString(), messageEdit.getText().toString());
			// SendEmailTask shows sendingView while it runs, hides it when done, then calls
			// onStatus here.
			new SendEmailTask(sendingView, this).execute(new EmailMessage[] { message });
		}
	}

	@Override
	public void onStatus(final boolean isSuccess) {
		if (isSuccess) {
			final Intent intent = new Intent();
			intent.putExtra("what", "email");
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			/* Fall back to the user's own mail client */
			String applicationName = getString(getApplicationInfo().labelRes);
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));
			i.putExtra(Intent.EXTRA_SUBJECT, applicationName + " - " + subjectSpinner.getSelectedItem().toString());
			i.putExtra(Intent.EXTRA_TEXT, messageEdit.getText().toString());
			startActivity(Intent.createChooser(i, "Send email..."));

			// Finishing right after starting the chooser keeps this form from staying behind it.
			finish();
		}
	}

	private EditText		messageEdit;
	private Spinner			subjectSpinner;
	private View			sendingView;
}
