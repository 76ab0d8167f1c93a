/*
 * Checks the main menu and the screens reached from it: the five entries, the category and
 * exercise lists, group entries, the under-construction page, the one-time hint layer, sharing
 * that unlocks the calculator, and the rate dialog driven by a stored solution count. The click
 * helper taps a list row and returns the intent it started, and open builds whatever activity that
 * intent names. Together they let a test follow a navigation path screen by screen, and
 * StatisticsActivityTest reuses click.
 */
package com.tortavex.emathematician.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavex.emathematician.core.FacebookShareHelper;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.emathematician.exercise.digits.DigitsRationalOperationsActivity;
import com.tortavex.emathematician.exercise.equations.QuadraticEquationActivity;
import com.tortavex.emathematician.exercise.equations.QuadraticInequationPQActivity;
import com.tortavex.emathematician.tools.CalculatorActivity;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	/**
	 * Builds a new row view from the adapter, so the label can be read even when the row is not
	 * attached on screen.
	 */
	static String label(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.textView1)).getText().toString();
	}

	/**
	 * Idles the main looper so that a start posted by the click runs. Returns null when the click
	 * started no activity.
	 */
	public static Intent click(Activity activity, int position) {
		shadowOf((ListView) activity.findViewById(R.id.listView1)).performItemClick(position);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Resolves the target class by name, so it throws if that class is missing or is not an
	 * Activity.
	 */
	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void mainMenuShowsItsFiveEntriesUnderTheRealApplication() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		assertTrue(menu.getApplication() instanceof MathematicianApplication);
		ListView list = (ListView) menu.findViewById(R.id.listView1);
		assertEquals(5, list.getCount());
		assertEquals(menu.getString(R.string.menu_item_solve), label(list, 0));
		assertEquals(menu.getString(R.string.tool_calculator), label(list, 1));
		assertEquals(menu.getString(R.string.menu_item_settings), label(list, 2));
		assertEquals(menu.getString(R.string.menu_item_support), label(list, 3));
		assertEquals(menu.getString(R.string.menu_item_share), label(list, 4));
	}

	@Test
	public void solveLeadsThroughACategoryToAnExercise() throws Exception {
		// Entry 0 is Solve, which opens the category list.
		Activity categories = open(click(Robolectric.setupActivity(MainMenuActivity.class), 0));
		ListView list = (ListView) categories.findViewById(R.id.listView1);
		assertEquals(9, list.getCount());
		assertEquals(categories.getString(R.string.category_numbers), label(list, 1));
		Activity exercises = open(click(categories, 1));
		Intent exercise = click(exercises, 0);
		assertEquals(DigitsRationalOperationsActivity.class.getName(), exercise.getComponent().getClassName());
		// Opening the intent checks that the exercise activity builds without throwing.
		open(exercise);
	}

	@Test
	public void groupEntryListsItsMembersAndEachOpens() throws Exception {
		// Category 5, entry 2 is a group that lists four exercises instead of starting one.
		Intent equations = new Intent(RuntimeEnvironment.getApplication(), ExerciseSelectActivity.class).putExtra("categoryID", 5);
		Activity exercises = Robolectric.buildActivity(ExerciseSelectActivity.class, equations).setup().get();
		Activity group = open(click(exercises, 2));
		ListView list = (ListView) group.findViewById(R.id.listView1);
		assertEquals(4, list.getCount());
		assertEquals(group.getString(R.string.category_equations_quatradic_equation), label(list, 0));
		Intent[] members = new Intent[4];
		for (int i = 0; i < 4; i++) {
			members[i] = click(group, i);
			open(members[i]);
		}
		assertEquals(QuadraticEquationActivity.class.getName(), members[0].getComponent().getClassName());
		assertEquals(QuadraticInequationPQActivity.class.getName(), members[3].getComponent().getClassName());
	}

	@Test
	public void underConstructionShowsItsMessageAndGoesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnderConstructionActivity.class)
				.putExtra("name", "Vectors").putExtra("mode", 1);
		Activity activity = Robolectric.buildActivity(UnderConstructionActivity.class, intent).setup().get();
		String text = ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
		// The given name is expected to appear in upper case in the message.
		assertTrue(text, text.contains("VECTORS"));
		activity.findViewById(R.id.button1).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hintLayerShowsOnceAndHidesWhenTouched() {
		View hint = Robolectric.setupActivity(MainMenuActivity.class).findViewById(R.id.hintLayer);
		assertEquals(View.VISIBLE, hint.getVisibility());
		hint.performClick();
		assertEquals(View.GONE, hint.getVisibility());
		// A new menu keeps the hint hidden, so dismissing it is remembered beyond the activity
		// that showed it.
		assertEquals(View.GONE, Robolectric.setupActivity(MainMenuActivity.class).findViewById(R.id.hintLayer).getVisibility());
	}

	@Test
	public void shareNeedsTheFacebookAppAndItsCompletionUnlocksTheCalculator() {
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		// The share click starts nothing and shows the not-found toast, and nothing is marked as
		// shared yet.
		assertNull(click(menu, 4));
		assertEquals(menu.getString(R.string.share_facebook_not_found), ShadowToast.getTextOfLatestToast());
		assertFalse(FacebookShareHelper.isAlreadyShared(menu));
		// Completing the share callback marks it shared, after which the calculator entry starts
		// CalculatorActivity.
		new ShareDialogCallback(menu).onComplete(null, new Bundle());
		assertEquals(CalculatorActivity.class.getName(), click(menu, 1).getComponent().getClassName());
	}

	/* Opens the main menu after the given number of solutions; returns it once its rate dialog's button is pressed. */
	private static MainMenuActivity rate(SharedPreferences uses, int solutions, int button) {
		// commit writes synchronously, so the count is stored before the new menu reads it.
		uses.edit().putInt("count", solutions).commit();
		MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
		DialogFragment dialog = (DialogFragment) menu.getFragmentManager().findFragmentByTag("app_rate_dialog");
		// Returns null when the menu did not add the rate dialog fragment.
		if (dialog == null)
			return null;
		((AlertDialog) dialog.getDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	@Test
	public void rateDialogAfterSixteenSolutionsRatesWaitsOrStopsAsking() {
		SharedPreferences uses = RuntimeEnvironment.getApplication().getSharedPreferences("use_count_pref", 0);
		// At 16 solutions no dialog appears, and at 17 it does. Neutral resets the count to 0.
		// Positive opens the market link and stops the dialog from appearing again. Setting
		// allow_rate back to true brings it back, and negative then stops it as well.
		assertNull(rate(uses, 16, DialogInterface.BUTTON_NEUTRAL));
		rate(uses, 17, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, uses.getInt("count", -1));
		MainMenuActivity menu = rate(uses, 17, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.tortavex.math", shadowOf(menu).getNextStartedActivity().getDataString());
		assertNull(rate(uses, 17, DialogInterface.BUTTON_POSITIVE));
		uses.edit().putBoolean("allow_rate", true).commit();
		rate(uses, 17, DialogInterface.BUTTON_NEGATIVE);
		assertNull(rate(uses, 17, DialogInterface.BUTTON_NEGATIVE));
	}
}
