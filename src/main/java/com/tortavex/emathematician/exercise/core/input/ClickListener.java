/*
 * Tapping an attached EditText picks the keyboard layout for its registered input type (4 formula,
 * 0 number, any other value keeps the current one), then shows the custom keyboard.
 */
package com.tortavex.emathematician.exercise.core.input;

import android.view.View;

final class ClickListener implements View.OnClickListener {
	final MathKeyboardView keyboardView;
	
	ClickListener(MathKeyboardView keyboardView) {
		this.keyboardView = keyboardView;
	}	//constructor
	
	@Override
	public final void onClick(View v) {
		if(keyboardView.exerciseInputTypes.get(v) == 4)
			keyboardView.setFormulaKeyboard();
		if(keyboardView.exerciseInputTypes.get(v) == 0)
			keyboardView.setNumberKeyboard();
		keyboardView.showCustomKeyboard(v);
	}
}
