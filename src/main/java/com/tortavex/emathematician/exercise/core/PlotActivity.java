/*
 * Shows a column chart: the title comes from the "title" extra, and the "args" and "values" double
 * arrays from the launching intent go unchanged to the ColumnPlotter in the layout.
 */
package com.tortavex.emathematician.exercise.core;

import android.os.Bundle;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.exercise.core.stats.ColumnPlotter;
import com.tortavex.math.R;

public class PlotActivity extends MathematicianActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plot);
		TextView titleTextView = (TextView) findViewById(R.id.textView1);
		titleTextView.setText(getIntent().getStringExtra("title"));
		double[] args = getIntent().getDoubleArrayExtra("args");
		double[] values = getIntent().getDoubleArrayExtra("values");
		((ColumnPlotter) findViewById(R.id.columnPlotter1)).plot(args, values);
	}
}
