/*
 * Shows an interactive hyperbola plot whose parameter a comes from a seek bar in steps of 0.5.
 * Each change updates the labels and redraws.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.plotter.InteractivePlotActivity;
import com.tortavex.math.R;

public class FunctionHyperboleActivity extends InteractivePlotActivity {

	private TextView parameterLabel;
	private TextView equationLabel;

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_hyperbola;
	}

	@Override
	protected int getPlotType() {
		return 3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parameterLabel = (TextView) this.findViewById(R.id.textView2);
		this.equationLabel = (TextView) this.findViewById(R.id.textViewHeader);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		float a;
		// The offset changes at position 8, so a skips 0. Position 7 gives 7*0.5-4 = -0.5,
		// position 8 gives 8*0.5-3.5 = 0.5, and position 0 gives -4.
		if (firstSeekBar.getProgress() >= 8) {
			a = firstSeekBar.getProgress() * 0.5f - 3.5f;
		} else {
			a = firstSeekBar.getProgress() * 0.5f - 4.0f;
		}
		equationLabel.setText(MathFormatter.fmt(a));
		parameterLabel.setText("a=" + MathFormatter.fmt(a));
		try {
			// Failures while plotting are printed and otherwise ignored.
			plotter.plot(3, new float[]{a});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
