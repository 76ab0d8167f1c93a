/*
 * Checked exception that carries an integer code, read back through getCode.
 */
package com.tortavex.emathematician.exercise.core.derivative;

public final class CodedException extends Exception {
	private int code;
	public CodedException(int code) {
		super();
		this.code = code;
	}
	public final int getCode() {
		return code;
	}
}
