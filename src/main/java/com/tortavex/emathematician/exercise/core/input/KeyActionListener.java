/*
 * Turns key presses of the custom keyboard into edits of the EditText that holds focus in the
 * hosting Activity's window, at the selection start. Codes from 10001 up hide the keyboard, delete
 * a character, clear the field or insert function text; every other code is inserted as its own
 * character. Only onKey does work; the press, release, text and swipe callbacks are empty.
 */
package com.tortavex.emathematician.exercise.core.input;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

final class KeyActionListener implements KeyboardView.OnKeyboardActionListener {
	final MathKeyboardView keyboardView;
	
	KeyActionListener(MathKeyboardView keyboardView) {
		this.keyboardView = keyboardView;
	}	//constructor
	
	@Override
	public final void onKey(int primaryCode, int[] keyCodes) {
		// get the current focus view
		View focusCurrent = ((Activity) keyboardView.getContext()).getWindow().getCurrentFocus();
		// if current focus is invalid or of a wrong class, then return
		if(focusCurrent == null || focusCurrent.getClass() != EditText.class) return;
		
		EditText edittext = (EditText) focusCurrent;
		Editable editable = edittext.getText();
		int start = edittext.getSelectionStart();
		// codes from 10001 on are special keys, all others insert their character
		if (primaryCode == 10002) 
			keyboardView.hideCustomKeyboard();
		else if (primaryCode == 10001) {
			// Deletes the one character before the cursor: in "12+4" with the cursor at 3,
			// delete(2, 3) removes "+". At position 0 nothing is removed.
			if (editable != null && start > 0) editable.delete(start - 1, start);
		} else if (primaryCode == 10003) {
			if (editable != null) editable.clear();
		} else if (primaryCode == 10004) {
			if (editable != null) editable.insert(start, "sin(");
		} else if (primaryCode == 10005) {
			if (editable != null) editable.insert(start, "cos(");
		} else if (primaryCode == 10006) {
			if (editable != null) editable.insert(start, "tan(");
		} else if (primaryCode == 10009) {
			if (editable != null) editable.insert(start, "ln(");
		} else if (primaryCode == 10007) {
			if (editable != null) editable.insert(start, "sqrt(");
		} else if (primaryCode == 10008) {
			if (editable != null) editable.insert(start, "e");
		} else if (primaryCode == 10010) {
			if (editable != null) editable.insert(start, "^");
		} else
			editable.insert(start, Character.toString((char) primaryCode));
	}
	
	@Override public final void onPress(int primaryCode) {}
	
	@Override public final void onRelease(int primaryCode) {}
	
	@Override public final void onText(CharSequence text) {}
	
	@Override public final void swipeDown() {}
	
	@Override public final void swipeLeft() {}
	
	@Override public final void swipeRight() {}
	
	@Override public final void swipeUp() {}
}
