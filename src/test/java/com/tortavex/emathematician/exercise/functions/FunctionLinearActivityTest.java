package com.tortavex.emathematician.exercise.functions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunctionLinearActivityTest {

	@Test
	public void seekBarsSetTheLineThatIsPlotted() {
		Activity activity = Robolectric.setupActivity(FunctionLinearActivity.class);
		TextView formula = (TextView) activity.findViewById(R.id.textView2);
		assertEquals("y=x+1", formula.getText().toString());
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(12);
		((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(6);
		assertEquals("y=2x-1", formula.getText().toString());
		assertEquals("a=2", ((TextView) activity.findViewById(R.id.textViewHeader)).getText().toString());
	}
}
