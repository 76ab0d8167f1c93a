/*
 * Runs the statistics exercises the way a user reaches them: ExerciseSelectActivity with category
 * 7, then a position in its list. Calculator-style screens are solved through ExerciseScreen.
 * Data-set screens list trials stored in StatsStore, so pick writes a trial with its samples
 * first, taps the last row and reads the started intent's rawSolution extra. One test walks
 * through adding, editing and deleting trials and samples through dialogs, and checks that the
 * rows survive rebuilding the activity. The main looper is idled after each click so that posted
 * work finishes before the assertions.
 */
package com.tortavex.emathematician.exercise.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.exercise.core.PlotActivity;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.exercise.core.stats.StatsStore;
import com.tortavex.emathematician.exercise.core.stats.Trial;
import com.tortavex.emathematician.menu.ExerciseSelectActivity;
import com.tortavex.emathematician.menu.MainMenuActivityTest;
import com.tortavex.emathematician.menu.SamplesActivity;
import com.tortavex.math.R;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

	/** Opens the Statistics category and the exercise at the given position of its list. */
	private static <T extends Activity> T fromMenu(int position, Class<T> exercise) {
		// Checks that the clicked row starts exactly the expected class, so a reordered list fails
		// here and does not open the wrong screen.
		Intent category = new Intent(RuntimeEnvironment.getApplication(), ExerciseSelectActivity.class).putExtra("categoryID", 7);
		Intent intent = MainMenuActivityTest.click(Robolectric.buildActivity(ExerciseSelectActivity.class, category).setup().get(), position);
		assertEquals(exercise.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(exercise, intent).setup().get();
	}

	/** Saves a data set of (value, count) pairs, opens the exercise and taps the set; returns the started intent. */
	private static Intent pick(int position, Class<? extends Activity> exercise, double... pairs) {
		StatsStore store = new StatsStore(RuntimeEnvironment.getApplication());
		// The trial name "scores" is read back later as the plot title.
		long id = store.saveTrial(new Trial("scores"));
		// Even indexes are values and odd indexes are counts: 2,1,4,1 stores 2×1 and 4×1. Counts
		// are cast to long, so fractions are cut, and an odd number of arguments throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			store.addSample(new Sample(pairs[i], (long) pairs[i + 1], id));
		}
		// The store is closed before the screen opens and builds its list.
		store.dispose();
		Activity trials = fromMenu(position, exercise);
		// Taps the last row, where the trial just saved is expected to appear after any trials
		// already present.
		return MainMenuActivityTest.click(trials, ((ListView) trials.findViewById(R.id.listView1)).getCount() - 1);
	}

	/**
	 * Clicks the sibling at index 1 of the given title view; on the screens used here this opens
	 * the add dialog that answer fills.
	 */
	private static void press(View titleOfScreen) {
		((ViewGroup) titleOfScreen.getParent()).getChildAt(1).performClick();
	}

	/**
	 * Fills editText1 and then editText2 of the latest dialog in order and confirms it; with one
	 * value, the second field is left as it was.
	 */
	private static void answer(String... fields) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		int[] ids = {R.id.editText1, R.id.editText2};
		for (int i = 0; i < fields.length; i++) {
			((EditText) dialog.findViewById(ids[i])).setText(fields[i]);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so that the list refresh triggered by the confirm runs before the caller counts
		// rows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void longPress(Activity activity, int position, int action) {
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// Calls the long-click listener directly with a null row view. Item 0 of the dialog edits
		// and item 1 deletes, as the test below relies on.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		// Renders one row as "value x count", for example "5.0 x 4".
		return ((TextView) row.findViewById(R.id.textView1)).getText() + " x " + ((TextView) row.findViewById(R.id.textView2)).getText();
	}

	@Test
	public void combinationsAreCountedAndBadInputIsRefused() {
		Activity screen = fromMenu(0, StatisticsCombinationEvaluateActivity.class);
		int[] fields = {R.id.editText1, R.id.editText2};
		// C(5,2) = 5·4/2 = 10 and C(10,3) = 10·9·8/6 = 120.
		String c52 = ExerciseScreen.solve(screen, fields, "5", "2");
		assertTrue(c52, c52.endsWith("= 10$$"));
		String c103 = ExerciseScreen.solve(screen, fields, "10", "3");
		assertTrue(c103, c103.endsWith("= 120$$"));
		// k=5 > n=2 is refused with its own message, and a blank field with the generic one.
		assertNull(ExerciseScreen.solve(screen, fields, "2", "5"));
		assertEquals(screen.getString(R.string.message_statistics_combination_k_less_or_equals_n), ShadowToast.getTextOfLatestToast());
		assertNull(ExerciseScreen.solve(screen, fields, "5", ""));
		assertEquals(screen.getString(R.string.message_fill_all_inputs), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void factorialOfThePickedNumber() {
		Activity screen = fromMenu(7, StatisticsFactionalActivity.class);
		((NumberPicker) screen.findViewById(R.id.numberPicker1)).setValue(5);
		String solution = ExerciseScreen.solve(screen);
		assertTrue(solution, solution.contains("5!=1\u00b72\u00b73\u00b74\u00b75 = 120"));
		// U+FFFD would mean the middle dot was garbled in the solution text.
		assertFalse(solution, solution.contains("\ufffd"));
		((NumberPicker) screen.findViewById(R.id.numberPicker1)).setValue(2);
		solution = ExerciseScreen.solve(screen);
		assertTrue(solution, solution.contains("2!=1\u00b72 = 2"));
	}

	@Test
	public void coinTossesAddUpInTheTable() {
		String solution = ExerciseScreen.solve(fromMenu(5, StatisticsCoinSimulationActivity.class));
		// Captures each count cell that is followed by a cell starting with ≈, allowing font tags
		// around highlighted cells; the counts of all rows must add up to 100 tosses.
		Matcher counts = Pattern.compile("(\\d+)(?:</font>)?</td><td>(?:<font[^>]*>)?\u2248").matcher(solution);
		int sum = 0;
		while (counts.find()) {
			sum += Integer.parseInt(counts.group(1));
		}
		assertTrue(solution, solution.contains(">H</td>"));
		assertEquals(100, sum);
	}

	@Test
	public void diceRollsGiveMeanVarianceAndDeviationOfTheirCounts() {
		String solution = ExerciseScreen.solve(fromMenu(6, StatisticsDiceSimulationActivity.class));
		// One table row per face with its count. The sums below recompute the expected mean and
		// variance from whatever the random rolls gave.
		Matcher rows = Pattern.compile("<tr><td>(\\d)</td><td>(\\d+)</td></tr>").matcher(solution);
		int rolls = 0, sum = 0, squares = 0;
		while (rows.find()) {
			int face = Integer.parseInt(rows.group(1)), count = Integer.parseInt(rows.group(2));
			rolls += count;
			sum += face * count;
			squares += face * face * count;
		}
		assertEquals(10, rolls);
		assertTrue(solution, solution.contains("$$x={" + sum + "}/10$$"));
		// The variance Σx²/10 − (Σx/10)² is computed as (10·Σx² − (Σx)²)/100 and reduced by the
		// gcd. For example, sum 35 and squares 145 give 225/100, gcd 25, so "9/4". When the gcd
		// equals 100 the denominator is dropped, and zero prints as "0".
		int numerator = 10 * squares - sum * sum, denominator = 100;
		int gcd = BigInteger.valueOf(numerator).gcd(BigInteger.valueOf(denominator)).intValue();
		String variance = numerator == 0 ? "0" : numerator / gcd + (denominator == gcd ? "" : "/" + denominator / gcd);
		assertTrue(solution, solution.contains("$$\u03c3^2=" + variance + "$$"));
		assertTrue(solution, solution.contains("$$\u03c3=\u221a{" + variance + "}"));
	}

	@Test
	public void dataSetsAndTheirSamplesAreAddedEditedAndDeletedInTheDatabase() {
		StatisticsMeanActivity trials = fromMenu(1, StatisticsMeanActivity.class);
		ListView list = (ListView) trials.findViewById(R.id.listView1);
		// The store may already hold trials, so later counts are measured against this baseline.
		int seeded = list.getCount();
		press(trials.findViewById(R.id.textView1));
		// An empty name is refused with a toast and adds no row.
		answer("");
		assertEquals(trials.getString(R.string.menu_trial_add_new_no_name), ShadowToast.getTextOfLatestToast());
		assertEquals(seeded, list.getCount());
		press(trials.findViewById(R.id.textView1));
		answer("marks");
		assertEquals(seeded + 1, list.getCount());
		assertEquals("marks", list.getItemAtPosition(seeded).toString());

		// Tapping a trial without samples starts nothing and shows a dialog asking for samples.
		assertNull(MainMenuActivityTest.click(trials, seeded));
		assertEquals(trials.getString(R.string.message_no_samples_please_add_some),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Action 0 on the new trial opens SamplesActivity for it, titled with the trial name.
		longPress(trials, seeded, 0);
		Intent edit = shadowOf(trials).getNextStartedActivity();
		assertEquals(SamplesActivity.class.getName(), edit.getComponent().getClassName());
		ActivityController<SamplesActivity> screen = Robolectric.buildActivity(SamplesActivity.class, edit).setup();
		SamplesActivity samples = screen.get();
		assertEquals("marks", ((TextView) samples.findViewById(R.id.textView1)).getText().toString());
		ListView values = (ListView) samples.findViewById(R.id.listView1);
		press(samples.findViewById(R.id.textView1));
		// Adds three samples: 2×3, 4.5×1 and 6×2.
		answer("2", "3");
		press(samples.findViewById(R.id.textView1));
		answer("4.5", "1");
		press(samples.findViewById(R.id.textView1));
		answer("6", "2");
		assertEquals(3, values.getCount());
		// Editing row 1 prefills 4.5, which becomes 5×4. Deleting row 0 then removes 2×3, leaving
		// 5.0×4 and 6.0×2.
		longPress(samples, 1, 0);
		assertEquals("4.5", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText1)).getText().toString());
		answer("5", "4");
		longPress(samples, 0, 1);
		assertEquals(2, values.getCount());
		assertEquals("5.0 x 4", row(values, 0));
		assertEquals("6.0 x 2", row(values, 1));
		// Destroying the screen and building a new one from the same intent shows the edits were
		// written to the database, not only to the list.
		screen.pause().stop().destroy();
		ListView reopened = (ListView) Robolectric.buildActivity(SamplesActivity.class, edit).setup().get().findViewById(R.id.listView1);
		assertEquals(2, reopened.getCount());
		assertEquals("5.0 x 4", row(reopened, 0));
		assertEquals("6.0 x 2", row(reopened, 1));

		// Deletes the trial at position 0. The count returns to the baseline, and "marks" moves up
		// to position seeded-1 when the menu is reopened.
		longPress(trials, 0, 1);
		assertEquals(seeded, list.getCount());
		ListView again = (ListView) fromMenu(1, StatisticsMeanActivity.class).findViewById(R.id.listView1);
		assertEquals(seeded, again.getCount());
		assertEquals("marks", again.getItemAtPosition(seeded - 1).toString());
	}

	@Test
	public void meanOfADataSet() {
		// (2+4+9)/3 = 15/3 = 5.
		String solution = pick(1, StatisticsMeanActivity.class, 2, 1, 4, 1, 9, 1).getStringExtra("rawSolution");
		assertTrue(solution, solution.contains("$$m={2\u00b71+4\u00b71+9\u00b71}/{1+1+1}$$"));
		assertTrue(solution, solution.endsWith("$$m=5$$<br>"));
	}

	@Test
	public void medianOfEvenAndOddDataSets() {
		// Sorted, 1,3,5,7 has median (3+5)/2 = 4, and 1,3,5 has median 3; the unsorted input
		// checks that sorting happens.
		String even = pick(2, StatisticsMedianActivity.class, 7, 1, 1, 1, 5, 1, 3, 1).getStringExtra("rawSolution");
		assertTrue(even, even.endsWith("=4$"));
		String odd = pick(2, StatisticsMedianActivity.class, 5, 1, 1, 1, 3, 1).getStringExtra("rawSolution");
		assertTrue(odd, odd.endsWith("$$m=3$$"));
	}

	@Test
	public void standardDeviationOfADataSet() {
		// The data set is 2, 4,4,4, 5,5, 7, 9, so the mean is 40/8=5. The squared deviations are
		// 9+3+0+4+16=32, and 32/8=4 gives σ=√4=2.
		String whole = pick(3, StatisticsStandardDeviationActivity.class, 2, 1, 4, 3, 5, 2, 7, 1, 9, 1).getStringExtra("rawSolution");
		assertTrue(whole, whole.contains("$$x=5$$"));
		assertTrue(whole, whole.endsWith("\u03c3=\u221a{4}=2$$"));
		// A fractional value gives a fractional mean: (1.5+2)/2 = 7/4.
		String halves = pick(3, StatisticsStandardDeviationActivity.class, 1.5, 1, 2, 1).getStringExtra("rawSolution");
		assertTrue(halves, halves.contains("$$x=7/4$$"));
	}

	@Test
	public void columnPlotGetsTheDataSet() {
		// Values become args and counts become values, in the order they were added.
		Intent plot = pick(4, StatisticsColumnPlotActivity.class, 1, 4, 2, 7, 3, 2);
		assertEquals(PlotActivity.class.getName(), plot.getComponent().getClassName());
		assertEquals("scores", plot.getStringExtra("title"));
		assertArrayEquals(new double[] {1, 2, 3}, plot.getDoubleArrayExtra("args"), 0);
		assertArrayEquals(new double[] {4, 7, 2}, plot.getDoubleArrayExtra("values"), 0);
		PlotActivity page = Robolectric.buildActivity(PlotActivity.class, plot).setup().get();
		assertEquals("scores", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
		View plotter = page.findViewById(R.id.columnPlotter1);
		// Bitmap.createBitmap throws on a zero width or height, so this also requires the plotter
		// to be laid out after setup. The second drawn path must have a zero-width stroke and a
		// path effect.
		Canvas canvas = new Canvas(Bitmap.createBitmap(plotter.getWidth(), plotter.getHeight(), Bitmap.Config.ARGB_8888));
		plotter.draw(canvas);
		plotter.draw(canvas);
		assertEquals(0f, shadowOf(canvas).getDrawnPathPaint(1).getStrokeWidth(), 0);
		assertTrue(shadowOf(canvas).getDrawnPathPaint(1).getPathEffect() != null);
	}
}
