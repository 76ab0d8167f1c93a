package com.tortavex.emathematician.exercise.core.input;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tortavex.math.R;

import java.util.HashMap;
import java.util.Map;

public class MathKeyboardView extends KeyboardView {
	private Keyboard numberKeyboard;
	private Keyboard formulaKeyboard;
	private Keyboard currentKeyboard;
	
	/**
	 * Maps each attached field to its input type: 4 selects the formula keyboard, 0 the number
	 * keyboard.
	 */
	Map<EditText, Integer> exerciseInputTypes = new HashMap<EditText, Integer>();
	
	/**
	 * One key handler is shared by both keyboards; initKeyboard installs it.
	 */
	private OnKeyboardActionListener keyActionListener = new KeyActionListener(this);
	private View[] viewsToHide;

	public MathKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MathKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	// input type 4 selects the formula keyboard, 0 the number keyboard
	final void setKeyboardTypeByExerciseInputType(View v){
		if(exerciseInputTypes.get(v) == 4)
			this.setFormulaKeyboard();
		if(exerciseInputTypes.get(v) == 0)
			this.setNumberKeyboard();
	}
	
	/**
	 * Calling this again for the same field replaces its type and its three listeners.
	 */
	public void attachEditText(EditText edittext, int exerciseInputType){		
		//Put EditText into a collection to indicate its input type
		exerciseInputTypes.put(edittext, exerciseInputType);
		
		//Turn off text suggestions
		edittext.setInputType(edittext.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		
		//Show customized keyboard
		edittext.setOnFocusChangeListener(new FocusChangeListener(this));
		edittext.setOnClickListener(new ClickListener(this));
		// The touch listener consumes touches so the system keyboard stays hidden.
		edittext.setOnTouchListener(new TouchListener(this));
	}

	/**
	 * The keyboard becomes GONE, so it frees its layout space; the hidden views return to VISIBLE.
	 */
	public void hideCustomKeyboard() {
		setVisibility(View.GONE);
		setEnabled(false);
		if (viewsToHide != null) {
			for (int i = 0; i < viewsToHide.length; i++) {
				viewsToHide[i].setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Creates the number and formula keyboards and installs the key handler
	 */
	public void initKeyboard() {
		// Do not create or render keyboard in edit mode
		if(this.isInEditMode())
			return;
		// create view for number keyboard
		numberKeyboard = new Keyboard(this.getContext(), R.xml.custom_kbd_number);
		// create view for formula keyboard
		formulaKeyboard = new Keyboard(this.getContext(), R.xml.custom_kbd_formula);
				
		// The key handler is set only here, so keys do nothing until initKeyboard has run.
		this.setPreviewEnabled(false); // NOTE Do not show the preview balloons
		this.setSoundEffectsEnabled(true);
				
		// Install the key handler
		this.setOnKeyboardActionListener(keyActionListener);
	}
	
	public boolean isCustomKeyboardVisible() {
		return this.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Set the current keyboard to the formula keyboard
	 */
	public void setFormulaKeyboard(){
		// Before initKeyboard both keyboards are null, so this check is false and nothing is set.
		// Once set, it also skips resetting the same keyboard on every focus, click and touch.
		if(currentKeyboard != formulaKeyboard){
			this.setKeyboard(formulaKeyboard);
			currentKeyboard = formulaKeyboard;
		}
	}
	
	/**
	 * Set the current keyboard to the number keyboard
	 */
	public void setNumberKeyboard(){
		if(currentKeyboard != numberKeyboard){
			this.setKeyboard(numberKeyboard);
			currentKeyboard = numberKeyboard;
		}
	}
	
	/**
	 * Each call replaces the previous set of views; calling it with no arguments hides nothing.
	 */
	public void setViewToHideWhenKeyboardIsVisible(View... viewToHide){
		this.viewsToHide = viewToHide;
	}

	public void showCustomKeyboard(View v) {
		this.setVisibility(View.VISIBLE);
		this.setEnabled(true);
		// hide other views
		if (viewsToHide != null) {
			for (int i = 0; i < viewsToHide.length; i++) {
				// INVISIBLE keeps these views' layout space, unlike the GONE used for the keyboard
				// itself.
				viewsToHide[i].setVisibility(View.INVISIBLE);
			}
		}
		// The system keyboard is hidden through v's window token; a null v leaves it alone.
		if (v != null)
			((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
