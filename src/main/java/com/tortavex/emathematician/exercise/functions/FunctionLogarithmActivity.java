/*
 * Shows an interactive plot of a logarithm whose base a is chosen with a seek bar. Each move maps
 * the position to a, updates both labels and redraws.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.plotter.InteractivePlotActivity;
import com.tortavex.math.R;

public class FunctionLogarithmActivity extends InteractivePlotActivity {

	private TextView parameterLabel;
	private TextView equationLabel;

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_logarithm;
	}

	@Override
	protected int getPlotType() {
		return 4;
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
		// Positions 0 to 4 give 0.1 to 0.5, and positions 6 to 13 give 3 to 10. Position 5 and any
		// unlisted value keep the default 2, so no position yields base 1.
		switch (firstSeekBar.getProgress()) {
		case 0:
			a = 0.1f;
			break;
		case 1:
			a = 0.2f;
			break;
		case 2:
			a = 0.3f;
			break;
		case 3:
			a = 0.4f;
			break;
		case 4:
			a = 0.5f;
			break;
		case 6:
			a = 3f;
			break;
		case 7:
			a = 4f;
			break;
		case 8:
			a = 5f;
			break;
		case 9:
			a = 6f;
			break;
		case 10:
			a = 7f;
			break;
		case 11:
			a = 8f;
			break;
		case 12:
			a = 9f;
			break;
		case 13:
			a = 10f;
			break;
		}
		equationLabel.setText(MathFormatter.fmt(a));
		parameterLabel.setText("a=" + MathFormatter.fmt(a));
		try {
			// The plot call gets type id 5 and a one-element parameter array; failures are printed
			// and ignored.
			plotter.plot(5, new float[]{a});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
