/*
 * Holds the subject and body of a contact message: SendEmailTask puts the subject in the URL and
 * the text in a form field.
 */
package com.tortavex.emathematician.menu.contact;

public final class EmailMessage {

	public EmailMessage(final String subject, final String text) {
		this.subject = subject;
		this.text = text;
	}

	public final String getSubject() {
		return subject;
	}

	public final String getText() {
		return text;
	}

	private String	subject;
	private String	text;
}
