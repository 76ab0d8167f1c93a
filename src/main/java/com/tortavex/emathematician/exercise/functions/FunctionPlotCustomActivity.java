/*
 * Plots a function typed on the on-screen math keyboard, with seven zoom levels. The text is
 * parsed with exp4j and handed to a PlotTask. The zoom handlers change the level index, push that
 * level's bounds and grid gap to the plotter, then replot. updateZoomButtons keeps zoomLevel
 * inside 0 to 6 by enabling only the moves that stay in range.
 */
package com.tortavex.emathematician.exercise.functions;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.emathematician.exercise.core.input.MathKeyboardView;
import com.tortavex.emathematician.exercise.core.plotter.FunctionPlotter;
import com.tortavex.math.R;

public class FunctionPlotCustomActivity extends MathematicianActivity {

	/**
	 * minZoom to maxZoom are indexes into plotBounds and gridGaps, which both hold seven entries.
	 */
	private final int minZoom = 0;
	private final int maxZoom = 6;
	private int zoomLevel = 3;

	FunctionPlotter plotter;
	private MathKeyboardView keyboardView;

	Button drawButton;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;

	private EditText expressionInput;

	private float[] gridGaps;
	private RectF[] plotBounds;

	private void plotFunction() {
		// exp4j's log is the natural logarithm, so ln( is rewritten to log(. e is bound to Math.E,
		// and x is the only free variable.
		String input = expressionInput.getText().toString().replace("ln(", "log(");
		Calculable function = null;
		try {
			function = new ExpressionBuilder(input).withVariable("e", Math.E).withVariableNames("x").build();
		} catch (Exception e) {
			disableZoomButtons();
			showMessage(R.string.message_invalid_function_of_x);
		}
		if (function != null) {
			new PlotTask(this).execute(function);
		}
	}

	final void updateZoomButtons() {
		zoomInButton.setEnabled(zoomLevel > minZoom);
		zoomOutButton.setEnabled(zoomLevel < maxZoom);
	}

	final void disableZoomButtons() {
		zoomInButton.setEnabled(false);
		zoomOutButton.setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_function_custom);
		expressionInput = (EditText) findViewById(R.id.editText1);
		expressionInput.setText("x/(1-x)+2");
		plotter = (FunctionPlotter) findViewById(R.id.functionPlotter1);
		drawButton = (Button) findViewById(R.id.button1);

		drawButton.setTypeface(((MathematicianApplication) this.getApplication()).getBlackboardTypeface());
		gridGaps = new float[7];
		plotBounds = new RectF[7];
		for (int i = 0; i <= 6; i++) {
			// The half-width l doubles per level: level 0 gives 0.6, the start level 3 gives 4.8
			// and level 6 gives 38.4.
			float l = (float) Math.pow(2.0f, i - 1) * 1.2f;
			// Top is +l and bottom is -l, so y grows upward in plot coordinates.
			plotBounds[i] = new RectF(-l, l, l, -l);
			// The grid gap also doubles per level: 0.125 at level 0, 1 at level 3 and 8 at level
			// 6.
			gridGaps[i] = (float) Math.pow((2.0f), i - 3);
		}

		zoomInButton = (ImageButton) findViewById(R.id.imageButton1);
		zoomOutButton = (ImageButton) findViewById(R.id.imageButton2);
		// The zoom buttons start disabled; updateZoomButtons is what enables them by range.
		disableZoomButtons();
		plotter.setPlotAreaBound(plotBounds[zoomLevel]);
		plotter.setGridGap(gridGaps[zoomLevel]);
		keyboardView = (MathKeyboardView) findViewById(R.id.mathKeyboardView1);
		keyboardView.initKeyboard();
		keyboardView.setViewToHideWhenKeyboardIsVisible(drawButton, plotter, zoomInButton, zoomOutButton);
		keyboardView.attachEditText(expressionInput, 4);
		keyboardView.setFormulaKeyboard();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public void onDrawClick(View v) {
		plotFunction();
	}

	public void onZoomInClick(View v) {
		// Zooming in moves to a smaller plot area. updateZoomButtons disables this button at level
		// 0, so the index never drops below minZoom.
		zoomLevel--;
		updateZoomButtons();
		plotter.setPlotAreaBound(plotBounds[zoomLevel]);
		plotter.setGridGap(gridGaps[zoomLevel]);
		plotter.trimBounds();
		plotFunction();
	}

	public void onZoomOutClick(View v) {
		// Zooming out moves to a larger area. The button is disabled at level 6, so the index
		// stays within the arrays.
		zoomLevel++;
		updateZoomButtons();
		plotter.setPlotAreaBound(plotBounds[zoomLevel]);
		plotter.setGridGap(gridGaps[zoomLevel]);
		plotter.trimBounds();
		plotFunction();
	}
}
