package com.tortavex.emathematician.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tortavex.emathematician.core.FacebookShareHelper;
import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.menu.MainMenuActivity;
import com.tortavex.emathematician.menu.MainMenuActivityTest;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

	/**
	 * Types the formula into editText1 and solves; null means it was refused.
	 */
	private static String solve(Activity calculator, String formula) {
		return ExerciseScreen.solve(calculator, new int[] { R.id.editText1 }, formula);
	}

	@Test
	public void lockedCalculatorOffersAShareThatNeedsTheFacebookApp() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// Locked until shared: the click starts nothing and shows a dialog offering to share.
		assertNull(MainMenuActivityTest.click(menu, 1));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Accepting tries a Facebook share, which fails without the app and leaves the calculator
		// locked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(menu.getString(R.string.share_facebook_not_found), ShadowToast.getTextOfLatestToast());
		assertFalse(FacebookShareHelper.isAlreadyShared(menu));
	}

	@Test
	public void sharedCalculatorEvaluatesAFormulaStepByStep() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// Marking as shared lets position 1 open the calculator.
		FacebookShareHelper.setAsAlreadShared(menu);
		Intent intent = MainMenuActivityTest.click(menu, 1);
		assertEquals(CalculatorActivity.class.getName(), intent.getComponent().getClassName());
		Activity calculator = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
		// Multiplication binds tighter: 2+3*4 = 2+12 = 14, not 20.
		assertTrue(solve(calculator, "2+3*4").endsWith("$$=14$$"));
		assertTrue(solve(calculator, "sqrt(16)").endsWith("$$=4$$"));
		assertTrue(solve(calculator, "e^0").endsWith("$$=1$$"));
		// An unknown variable is refused with the invalid-data toast.
		assertNull(solve(calculator, "2*x"));
		assertEquals(calculator.getString(R.string.message_invalid_data_has_been_given), ShadowToast.getTextOfLatestToast());
	}
}
