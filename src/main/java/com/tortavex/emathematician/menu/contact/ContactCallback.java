/*
 * Reports whether a SendEmailTask send succeeded; onStatus gets true only when the server replied
 * OK.
 */
package com.tortavex.emathematician.menu.contact;

public interface ContactCallback {

	void onStatus(boolean isSuccess);
}
