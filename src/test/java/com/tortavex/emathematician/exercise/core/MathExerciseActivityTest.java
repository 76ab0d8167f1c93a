/*
 * Robolectric tests that drive exercise screens: a square exercise from typing through the
 * solution page, keyboard switching on a formula screen, and refusal messages on the GCD screen.
 */
package com.tortavex.emathematician.exercise.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.inputmethodservice.KeyboardView;
import android.webkit.WebView;
import android.widget.EditText;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.exercise.digits.DigitsGCDActivity;
import com.tortavex.emathematician.exercise.functions.FunctionEvaluateActivity;
import com.tortavex.emathematician.exercise.geometry.GeometrySquareActivity;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MathExerciseActivityTest {

	@Test
	public void typedExerciseIsSolvedCountedAndShownOnTheSolutionPage() {
		Activity square = ExerciseScreen.open(GeometrySquareActivity.class);
		// A first visit shows the hint layer; the last line of the test checks that a later visit
		// does not.
		assertEquals(View.VISIBLE, square.findViewById(R.id.hintLayer).getVisibility());
		View solveButton = square.findViewById(R.id.solveButton);
		EditText side = (EditText) square.findViewById(R.id.editText1);
		side.requestFocus();
		side.performClick();
		View keyboard = square.findViewById(R.id.mathKeyboardView1);
		// While the app keyboard is open, the solve button is hidden.
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		assertEquals(View.INVISIBLE, solveButton.getVisibility());
		// With the keyboard open, back closes the keyboard instead of finishing the screen, which
		// brings the solve button back.
		square.onBackPressed();
		assertFalse(square.isFinishing());
		assertEquals(View.VISIBLE, solveButton.getVisibility());
		// The second typing replaces "-3" instead of appending to it, so the field ends up as "5".
		ExerciseScreen.type(square, R.id.editText1, "-3");
		ExerciseScreen.type(square, R.id.editText1, "5");
		assertEquals("5", side.getText().toString());
		assertEquals(View.VISIBLE, solveButton.getVisibility());

		// The button is clicked directly so the two preference counters can be read before the
		// started intent is taken.
		square.findViewById(R.id.solveButton).performClick();
		assertEquals(1, square.getSharedPreferences("solve_sp", 0).getInt("solve_counter", 0));
		assertEquals(1, square.getSharedPreferences("use_count_pref", 0).getInt("count", 0));
		Intent output = shadowOf(square).getNextStartedActivity();
		String solution = output.getStringExtra("rawSolution");
		// A side of 5 gives an area of 25.
		assertTrue(solution, solution.contains("25"));

		ExerciseOutputActivity page = Robolectric.buildActivity(ExerciseOutputActivity.class, output).setup().get();
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView1));
		assertEquals("file:///android_asset/solution.html", web.getLastLoadedUrl());
		// The shadow WebView never finishes a load on its own, so the test calls the client's
		// callback. That callback must hand the raw solution to the page's changeText function.
		web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
		assertEquals("javascript:changeText('" + solution + "')", web.getLastLoadedUrl());
		page.onBackPressed();
		// Leaving the solution page must report RESULT_OK back to the exercise.
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		// A fresh instance no longer shows the hint, so whatever records the earlier visit
		// outlives the activity.
		assertFalse(Robolectric.buildActivity(GeometrySquareActivity.class).setup().get().findViewById(R.id.hintLayer).isShown());
	}

	@Test
	public void eachFieldGetsItsKeyboardAndTheFormulaKeysType() {
		Activity value = ExerciseScreen.open(FunctionEvaluateActivity.class);
		KeyboardView keyboard = (KeyboardView) value.findViewById(R.id.mathKeyboardView1);
		value.findViewById(R.id.editText2).requestFocus();
		// The key layout follows the focused field: 16 keys for the second field and 29 for the
		// formula field.
		assertEquals(16, keyboard.getKeyboard().getKeys().size());
		EditText formula = (EditText) value.findViewById(R.id.editText1);
		formula.requestFocus();
		assertEquals(29, keyboard.getKeyboard().getKeys().size());
		KeyboardView.OnKeyboardActionListener keys = ExerciseScreen.keys(keyboard);
		// This key sequence must type exactly the asserted formula, so any change to the
		// keyboard's key handling shows up here.
		for (int key : new int[] {10004, 'x', ')', 10010, '2', 10001, '3', '+', 10009, 'n', ')', '*', 10007, 10008, ')'}) {
			keys.onKey(key, null);
		}
		assertEquals("sin(x)^3+ln(n)*sqrt(e)", formula.getText().toString());
		keys.onKey(10003, null);
		assertEquals("", formula.getText().toString());
		keys.onKey(10002, null);
		assertFalse(keyboard.isShown());
		// With the keyboard already hidden, back now finishes the screen, unlike the earlier back
		// press on the square screen.
		value.onBackPressed();
		assertTrue(value.isFinishing());
	}

	@Test
	public void emptyMalformedAndTooLongNumbersAreRefused() {
		Activity gcd = ExerciseScreen.open(DigitsGCDActivity.class);
		int[] fields = {R.id.editText1, R.id.editText2};
		// Three refusals in turn: an empty field, a non-digit, and a twelve-digit number, each
		// with its own toast.
		assertNull(ExerciseScreen.solve(gcd, fields, "12", ""));
		assertEquals(gcd.getString(R.string.message_fill_all_inputs), ShadowToast.getTextOfLatestToast());
		assertNull(ExerciseScreen.solve(gcd, fields, "12", "1a"));
		assertEquals(gcd.getString(R.string.message_invalid_number), ShadowToast.getTextOfLatestToast());
		assertNull(ExerciseScreen.solve(gcd, fields, "12", "123456789012"));
		assertEquals(gcd.getString(R.string.message_invalid_number_too_long), ShadowToast.getTextOfLatestToast());
		// Refused input must not increase the solve counter.
		assertEquals(0, gcd.getSharedPreferences("solve_sp", Context.MODE_PRIVATE).getInt("solve_counter", 0));
		String solution = ExerciseScreen.solve(gcd, fields, "12", "18");
		// GCD(12, 18) = 6.
		assertTrue(solution, solution.endsWith("= 6"));
	}
}
