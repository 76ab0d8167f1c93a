/*
 * Base screen for an exercise: a subclass supplies the input layout, registers its InputValidators
 * and builds the solution in solve(). onCreate inflates that layout into the shared wrapper, wires
 * the solve button and attaches the custom math keyboard to the fields. A click checks every field
 * and then customValidation, increments the persisted "solve_counter", and either shows a ready
 * interstitial or runs launchSolutionOutput. launchSolutionOutput resets the solution buffer,
 * calls solve() and opens ExerciseOutputActivity with request code 123.
 */
package com.tortavex.emathematician.exercise.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavex.emathematician.core.HintLayerHelper;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.emathematician.core.RatingManager;
import com.tortavex.emathematician.exercise.core.input.MathKeyboardView;
import com.tortavex.math.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.soomla.store.SoomlaStore;

import java.util.ArrayList;

public abstract class MathExerciseActivity extends MathematicianActivity
		implements OnClickListener {
	/**
	 * Filled once by registerInputFields in onCreate. Order matters: validation reports the first
	 * failing field, and the first field picks the starting keyboard layout.
	 */
	private ArrayList<InputValidator> inputFields;
	protected MathKeyboardView inputKeyboard;
	/**
	 * solution collects the HTML passed to the output screen; lastSolutionText remembers the last
	 * text added through addTextToSolution(String) so an immediate repeat can be dropped.
	 */
	protected String solution = null, lastSolutionText = null;
	private View solveButton;

	private void setupKeyboard() {
		inputKeyboard = (MathKeyboardView) findViewById(R.id.mathKeyboardView1);
		inputKeyboard.initKeyboard();
		inputKeyboard.setViewToHideWhenKeyboardIsVisible(solveButton);
		for (int i = 0; i < inputFields.size(); i++) {
			InputValidator currentInput = inputFields.get(i);
			if (currentInput.getView() instanceof EditText) {
				// input types 0 and 4 use the custom math keyboard
				if (currentInput.getType() == 0
						|| currentInput.getType() == 4) {
					inputKeyboard.attachEditText(
							(EditText) currentInput.getView(),
							currentInput.getType());
				}
			}
			// The first registered field decides the starting layout: type 0 opens the number
			// keyboard, type 4 the formula keyboard, and any other type leaves the default.
			if (i == 0) {
				if (currentInput.getType() == 0) {
					inputKeyboard.setNumberKeyboard();
				} else if (currentInput.getType() == 4) {
					inputKeyboard.setFormulaKeyboard();
				}
			}
		}
		// Keeps the system soft keyboard from appearing, since input goes through the custom
		// keyboard.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void maybeShowInterstitial() {
		if (!isInterstitialReady()) {
			if (((MathematicianApplication) getApplication()).showAds()) {
				SharedPreferences sp = getSharedPreferences("solve_sp", 0);
				int count = sp.getInt("solve_counter", 0);
				// Preloads only when the counter is a positive multiple of three, for example
				// after the 3rd or 6th solve. onClick increments the counter before the solution
				// opens, so an ad prepared here is shown on the next valid click.
				if ((count % 3 == 0) && (count > 0)) {
					preloadInterstitial(new MathExerciseAdListener(this));
				}
			}
		}
	}

	final void launchSolutionOutput() {
		RatingManager.incrementUsageCount(this);
		// Both buffers are reset to empty strings before solve(), so text from an earlier run
		// never carries over and the null branch of addTextToSolution is skipped.
		solution = "";
		lastSolutionText = "";
		String rawSolution = solve();
		Intent intent = new Intent(this, ExerciseOutputActivity.class);
		intent.putExtra("rawSolution", rawSolution);
		startActivityForResult(intent, 123);
	}

	protected void addBreakLineSolution() {
		solution += "<br>";
	}

	protected void addBreakLineSolution(int count) {
		for (int i = 0; i < count; i++) {
			addBreakLineSolution();
		}
	}

	protected void addEquationToSolution(String equation) {
		addTextToSolution("$$" + equation + "$$");
	}

	protected void addImageToSolution(String imageFile) {
		solution += "<div class=\"image_container\"><img src=\"file:///android_asset/images/solution/"
				+ imageFile + "\"/></div>";
		solution += "<br>";
	}

	protected void addTextToSolution(int stringResourceId) {
		String text = getString(stringResourceId);
		addTextToSolution(text);
	}

	protected void addTextToSolution(int stringResourceId, int... args) {
		String text = getString(stringResourceId);
		for (int i = 0; i < args.length; i++) {
			// Each "#i" marker is replaced by the i-th argument; for example, "x=#0, y=#1" with 3
			// and 5 gives "x=3, y=5".
			text = text.replaceAll("#" + i, Integer.toString(args[i]));
		}
		addTextToSolution(text);
	}

	protected void addTextToSolution(int stringResourceId, ExactNumber... args) {
		String text = getString(stringResourceId);
		for (int i = 0; i < args.length; i++) {
			text = text.replaceAll("#" + i, args[i].toString());
		}
		addTextToSolution(text);
	}

	protected void addTextToSolution(int stringResourceId, String... args) {
		String text = getString(stringResourceId);
		for (int i = 0; i < args.length; i++) {
			// replaceAll treats "$" and "\" in the argument as special replacement characters.
			text = text.replaceAll("#" + i, args[i]);
		}
		addTextToSolution(text);
	}

	protected void addTextToSolution(String text) {
		if (solution == null) {
			solution = text;
		} else {
			// Only an exact repeat of the previous call's text is dropped. Breaks and images are
			// written to solution directly without updating lastSolutionText, so "A", a break,
			// then "A" keeps only the first "A".
			if (!text.equals(lastSolutionText)) {
				solution += text;
			}
		}
		lastSolutionText = text;
	}

	protected boolean customValidation() {
		return true;
	}

	protected abstract int getLayoutResourceID();

	protected void hideSolveButton() {
		solveButton.setOnClickListener(null);
		solveButton.setVisibility(View.GONE);
	}

	protected boolean isInputValid() {
		boolean valid = true;
		// Stops at the first invalid field and shows only that field's message; later fields are
		// not checked.
		for (int i = 0; i < inputFields.size() && valid; i++) {
			InputValidator currentInput = inputFields.get(i);
			valid = valid && currentInput.isValid();
			if (!valid) {
				showInvalidInputMessage(currentInput.getInvalidCode());
				break;
			}
		}
		return valid;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a return from the output screen with RESULT_OK can trigger an interstitial preload.
		if (requestCode == 123) {
			if (resultCode == RESULT_OK) {
				maybeShowInterstitial();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The first Back press closes the custom keyboard; only a later press leaves the screen.
		if (inputKeyboard.isCustomKeyboardVisible()) {
			inputKeyboard.hideCustomKeyboard();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (isInputValid() && customValidation()) {
			SharedPreferences sp = getSharedPreferences("solve_sp", 0);
			int solveCounter = sp.getInt("solve_counter", 0) + 1;
			// Counted for every click that passes validation, whether an interstitial or the
			// solution opens next; commit writes synchronously.
			sp.edit().putInt("solve_counter", solveCounter).commit();
			if (isInterstitialReady()) {
				showInterstitial();
			} else {
				launchSolutionOutput();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Started here and stopped in onDestroy; exceptions are only printed, so billing
			// problems do not stop the screen from opening.
			SoomlaStore.getInstance().startIabServiceInBg();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_exercise_input);
		ViewGroup wrapper = (ViewGroup) findViewById(R.id.exerciseInputWrapper);
		// The subclass layout is inflated before registerInputFields and setupKeyboard run, so its
		// views already exist for them.
		getLayoutInflater().inflate(getLayoutResourceID(), wrapper);
		solveButton = findViewById(R.id.solveButton);
		if (solveButton != null) {
			if (solveButton instanceof TextView) {
				((TextView) solveButton)
						.setTypeface(((MathematicianApplication) getApplication())
								.getBlackboardTypeface());
			}
			solveButton.setOnClickListener(this);
		} else {
			// Without a solve button, a long toast warning is shown instead.
			Toast.makeText(this, "Nie znaleziono przycisku SOLVE",
					Toast.LENGTH_LONG).show();
		}
		inputFields = new ArrayList<InputValidator>();
		registerInputFields(inputFields);
		setupKeyboard();
		maybeShowInterstitial();
		HintLayerHelper.activateHintLayer("input", this);
	}

	@Override
	protected void onDestroy() {
		try {
			SoomlaStore.getInstance().stopIabServiceInBg();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	protected abstract void registerInputFields(
			ArrayList<InputValidator> inputFields);

	/**
	 * Codes 0, 1 and 2 map to the three messages; any other code shows nothing.
	 */
	protected void showInvalidInputMessage(int invalidCode) {
		if (invalidCode == 0) {
			showMessage(R.string.message_fill_all_inputs);
		}
		if (invalidCode == 1) {
			showMessage(R.string.message_invalid_number);
		}
		if (invalidCode == 2) {
			showMessage(R.string.message_invalid_number_too_long);
		}
	}

	@Override
	public void showMessage(int stringResourceId) {
		String text = getString(stringResourceId);
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void showMessage(int stringResourceId, String... args) {
		String text = getString(stringResourceId);
		for (int i = 0; i < args.length; i++) {
			text = text.replaceAll("#" + i, args[i]);
		}
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	protected abstract String solve();

	protected final boolean validDivision(ExactNumber dividend,
			ExactNumber divisor) {
		boolean valid = true;
		// Compares decimal orders of magnitude: 1e12 / 2 gives orders 12 and about 0.3, a gap near
		// 11.7, which is over 9. In that case a precision error line is appended and false is
		// returned. A zero dividend always passes, while a zero divisor has order minus infinity,
		// so any non-zero dividend then fails.
		double dividendOrder = Math.log10(dividend.abs().getDouble());
		double divisorOrder = Math.log10(divisor.abs().getDouble());
		if (!dividend.equalsZero() && Math.abs(dividendOrder - divisorOrder) > 9) {
			addBreakLineSolution();
			addTextToSolution(R.string.message_precision_error);
			valid = false;
		}
		return valid;
	}

	protected final boolean validMultiplication(ExactNumber factor1,
			ExactNumber factor2) {
		boolean valid = true;
		double order1 = Math.log10(factor1.abs().getDouble());
		double order2 = Math.log10(factor2.abs().getDouble());
		// Sums the orders, so very large and very small products both fail: 1e5 * 1e5 gives 10 and
		// 1e-5 * 1e-5 gives -10, both beyond 9. A zero factor always passes.
		if (!factor1.equalsZero() && !factor2.equalsZero() && Math.abs(order1 + order2) > 9) {
			addBreakLineSolution();
			addTextToSolution(R.string.message_precision_error);
			valid = false;
		}
		return valid;
	}

	protected final boolean validPower(ExactNumber base, ExactNumber exponent) {
		boolean valid = true;
		double order = Math.log10(base.abs().getDouble());
		// The result's order is the base's order times the exponent; base 10 with exponent 10
		// gives 10 and fails. Zero raised to a positive power is exempt.
		if (!(base.equalsZero() && exponent.getSignum() > 0) && Math.abs(order * exponent.getDouble()) > 9) {
			addBreakLineSolution();
			addTextToSolution(R.string.message_precision_error);
			valid = false;
		}
		return valid;
	}
}
