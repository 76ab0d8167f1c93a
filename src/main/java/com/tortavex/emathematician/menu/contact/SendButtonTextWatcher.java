/*
 * Keeps the contact form's send button in step with the message field. After each edit the button
 * is enabled with full white text when the field has text, and disabled with dimmed, translucent
 * text when it is empty. The other two callbacks do nothing.
 */
package com.tortavex.emathematician.menu.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

final class SendButtonTextWatcher implements TextWatcher {

	SendButtonTextWatcher(ContactActivity activity, final Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		button.setEnabled(s.length() > 0);
		button.setTextColor(s.length() > 0 ? 0xffffffff : 0x88ffffff);

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	final ContactActivity activity;
	private final Button button;
}
