/*
 * Handles touches on an attached EditText by choosing the keyboard layout, passing the event to
 * the field's own onTouchEvent so cursor placement still happens, hiding the system soft keyboard,
 * and consuming the event.
 */
package com.tortavex.emathematician.exercise.core.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class TouchListener implements View.OnTouchListener {
	final MathKeyboardView keyboardView;
	
	TouchListener(MathKeyboardView keyboardView) {
		this.keyboardView = keyboardView;
	}	//constructor
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		keyboardView.setKeyboardTypeByExerciseInputType(v);
		v.onTouchEvent(event);
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return true;
	}
}
