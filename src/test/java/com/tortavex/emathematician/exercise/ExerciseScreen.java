package com.tortavex.emathematician.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.widget.EditText;

import com.tortavex.math.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Drives an exercise screen as a user does: types into its fields, presses solve, reads the solution handed on. */
public final class ExerciseScreen {

	public static <T extends Activity> T open(Class<T> exercise) {
		return Robolectric.buildActivity(exercise).setup().get();
	}

	/** Types on the app's keyboard when the field uses it, otherwise as the system keyboard would. */
	public static void type(Activity activity, int fieldId, String text) {
		EditText field = (EditText) activity.findViewById(fieldId);
		// Focus and click are needed so the screen decides which keyboard the field gets.
		field.requestFocus();
		field.performClick();
		KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.mathKeyboardView1);
		// A field that does not use the app keyboard is filled directly.
		if (!keyboard.isShown()) {
			field.setText(text);
			return;
		}
		KeyboardView.OnKeyboardActionListener keys = keys(keyboard);
		// 10003 empties the field first, so typing replaces the old text: "-3" and then "5" leave
		// "5".
		keys.onKey(10003, null);
		for (char c : text.toCharArray()) {
			// '^' has its own key code; every other character is sent as its own char code.
			keys.onKey(c == '^' ? 10010 : c, null);
		}
		// 10002 hides the keyboard, which makes the solve button visible again.
		keys.onKey(10002, null);
	}

	/** The app keyboard's key handler, as its key presses reach it. */
	public static KeyboardView.OnKeyboardActionListener keys(KeyboardView keyboard) {
		try {
			// The listener getter is not public, so it is reached through reflection.
			java.lang.reflect.Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
			listener.setAccessible(true);
			return (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Presses solve and returns the solution handed to the solution page, or null when none was started. */
	public static String solve(Activity activity) {
		activity.findViewById(R.id.solveButton).performClick();
		// Runs work posted by the click before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent output = shadowOf(activity).getNextStartedActivity();
		return output == null ? null : output.getStringExtra("rawSolution");
	}

	/** Solves with the given values and checks that the screen refuses them with its message. */
	public static void assertRefused(Activity activity, int[] fieldIds, int message, String... values) {
		assertNull(solve(activity, fieldIds, values));
		// The refusal must be the newest toast, so this check has to follow the solve directly.
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
	}

	/** Fills the fields in order and solves. */
	public static String solve(Activity activity, int[] fieldIds, String... values) {
		// values needs at least as many entries as fieldIds.
		for (int i = 0; i < fieldIds.length; i++) {
			type(activity, fieldIds[i], values[i]);
		}
		return solve(activity);
	}
}
