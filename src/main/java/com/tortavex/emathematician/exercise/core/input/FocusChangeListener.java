/*
 * On each focus change of an attached EditText, switches the custom keyboard layout by the field's
 * registered input type, then shows the keyboard when focus arrives and hides it when focus
 * leaves.
 */
package com.tortavex.emathematician.exercise.core.input;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
	final MathKeyboardView keyboardView;
	
	FocusChangeListener(MathKeyboardView keyboardView) {
		this.keyboardView = keyboardView;
	}	//constructor
	
	@Override
	public final void onFocusChange(View v, boolean gotFocus) {
		if(keyboardView.exerciseInputTypes.get(v) == 4)
			keyboardView.setFormulaKeyboard();
		if(keyboardView.exerciseInputTypes.get(v) == 0)
			keyboardView.setNumberKeyboard();
		if (gotFocus)
			keyboardView.showCustomKeyboard(v);
		else
			keyboardView.hideCustomKeyboard();
	}
}
