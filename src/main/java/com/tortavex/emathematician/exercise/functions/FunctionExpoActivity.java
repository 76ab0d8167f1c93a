/*
 * Shows an interactive plot of an exponential function whose base a is picked with a seek bar.
 * Each change maps the bar position to a, updates both labels and redraws.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.plotter.InteractivePlotActivity;
import com.tortavex.math.R;

public class FunctionExpoActivity extends InteractivePlotActivity {

	private TextView parameterLabel;
	private TextView equationLabel;

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_expo;
	}

	@Override
	protected int getPlotType() {
		return 2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.parameterLabel = (TextView) this.findViewById(R.id.textView2);
		this.equationLabel = (TextView) this.findViewById(R.id.textViewHeader);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		float a = 2.0f;
		// Positions 0 to 6 give 0.1 to 1.75, and positions 8 to 11 give 2.25 to 3.0. Position 7
		// and any unlisted value fall through to the default 2.0.
		switch (firstSeekBar.getProgress()) {
		case 0:
			a = 0.1f;
			break;
		case 1:
			a = 0.25f;
			break;
		case 2:
			a = 0.5f;
			break;
		case 3:
			a = 0.75f;
			break;
		case 4:
			a = 1.25f;
			break;
		case 5:
			a = 1.5f;
			break;
		case 6:
			a = 1.75f;
			break;
		case 8:
			a = 2.25f;
			break;
		case 9:
			a = 2.5f;
			break;
		case 10:
			a = 2.75f;
			break;
		case 11:
			a = 3.0f;
			break;
		}
		equationLabel.setText("y = " + MathFormatter.fmt(a));
		parameterLabel.setText("a=" + MathFormatter.fmt(a));
		try {
			// Plot errors are only logged, so the labels can show a value that was not drawn.
			plotter.plot(4, new float[]{a});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
