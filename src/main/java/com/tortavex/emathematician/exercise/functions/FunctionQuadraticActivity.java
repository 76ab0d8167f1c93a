/*
 * Shows an interactive plot of y = ax^2 + bx + c whose three coefficients come from three seek
 * bars inherited from InteractivePlotActivity. onCreate sets the title and a starting formula with
 * a=1, b=-3, c=2. After that, every seek bar change rebuilds the formula text, the coefficient
 * labels and the plot from the current bar positions.
 */
package com.tortavex.emathematician.exercise.functions;

import android.os.Bundle;
import android.text.Html;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.plotter.InteractivePlotActivity;
import com.tortavex.math.R;

public class FunctionQuadraticActivity extends InteractivePlotActivity {
	
	
	private TextView formulaText;
	private TextView aLabel;
	private TextView bLabel;
	private TextView cLabel;
	
	
	@Override
	protected int getPlotType() {
		return 1;
	}



	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_quadratic;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		formulaText=(TextView)findViewById(R.id.textView2);
		aLabel=(TextView)findViewById(R.id.textViewHeader);
		bLabel=(TextView)findViewById(R.id.textView4);
		cLabel=(TextView)findViewById(R.id.textView6);
		TextView layoutTitle = (TextView)findViewById(R.id.textView1);
		layoutTitle.setText(Html.fromHtml(getString(R.string.exercise_function_quadratic_layout_title)));
		// Html.fromHtml renders the formula, so the plain x^2 from MathFormatter is first
		// rewritten into superscript markup.
		formulaText.setText(Html.fromHtml("y="+MathFormatter.getQuadraticFormula(1.0, -3.0, 2.0).replace("x^2", "x<sup><tiny>2</tiny></sup>")));
	}



	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// All three bars are read again whichever one moved, in half steps centred on progress 8:
		// progress 11 gives 0.5*(11-8)=1.5, and progress 4 gives -2.
		float a = 0.5f * (this.firstSeekBar.getProgress()-8.0f);
		float b = 0.5f * (this.secondSeekBar.getProgress()-8.0f);
		float c = 0.5f * (this.thirdSeekBar.getProgress()-8.0f);
		
		// With a equal to zero the curve is not quadratic, so a message replaces the formula, but
		// the labels and the plot still update.
		if(a!=0){
			formulaText.setText(Html.fromHtml("y="+MathFormatter.getQuadraticFormula(a, b, c).replace("x^2", "x<sup><tiny>2</tiny></sup>")));
		}else{
			formulaText.setText(getString(R.string.message_functions_quad_plot_provide_non_zero_a));
		}
		
		aLabel.setText("a="+MathFormatter.fmt(a));
		bLabel.setText("b="+MathFormatter.fmt(b));
		cLabel.setText("c="+MathFormatter.fmt(c));
		
		// Plot errors are printed and swallowed, so the handler always returns normally.
		try {
			plotter.plot(2, new float[]{a,b,c});
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	

}
