/*
 * Shows the line y=ax+b with a and b set by two seek bars. Each time a bar moves, the formula
 * text, the two value labels and the plot are all rebuilt from the current positions of both bars.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.text.Html;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.plotter.InteractivePlotActivity;
import com.tortavex.math.R;

public class FunctionLinearActivity extends InteractivePlotActivity {
	
	
	private TextView formulaText;
	private TextView aLabel;
	private TextView bLabel;
	
	
	@Override
	protected int getPlotType() {
		return 0;
	}



	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_linear;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		formulaText=(TextView)findViewById(R.id.textView2);
		aLabel=(TextView)findViewById(R.id.textViewHeader);
		bLabel=(TextView)findViewById(R.id.textView4);
		TextView layoutTitle = (TextView)findViewById(R.id.textView1);
		layoutTitle.setText(Html.fromHtml(getString(R.string.exercise_function_linear_layout_title)));
		// The starting formula shows a=1 and b=1 until the first seek bar change.
		formulaText.setText("y="+MathFormatter.linearFormula(ExactNumber.getFromInt(1), ExactNumber.getFromInt(1)));
	}



	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Both bars are read on every change, whichever one moved. Each step of progress is 0.5
		// and progress 8 is zero, so progress 0 gives -4, 8 gives 0 and 10 gives 1.
		float a = 0.5f * (this.firstSeekBar.getProgress()-8.0f);
		float b = 0.5f * (this.secondSeekBar.getProgress()-8.0f);
		
		formulaText.setText("y="+MathFormatter.linearFormula(ExactNumber.getFromDouble(a), ExactNumber.getFromDouble(b)));
		
		aLabel.setText("a="+MathFormatter.fmt(a));
		bLabel.setText("b="+MathFormatter.fmt(b));
		
		try {
			// A failed plot is only printed, so the labels above keep their new values even when
			// the graph does not update.
			plotter.plot(1, new float[]{a,b});
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	

}
