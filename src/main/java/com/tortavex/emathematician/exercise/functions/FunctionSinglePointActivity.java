/*
 * Plots a single point whose x and y coordinates come from two seek bars, with no typed input and
 * the solve button hidden. onCreate wires both bars to this activity, sets a plot window from -4.5
 * to 4.5 on both axes and draws a starting point at (2,-1). Every later bar change recomputes the
 * point from both bars and updates the labels and the plot.
 */
package com.tortavex.emathematician.exercise.functions;

import android.graphics.RectF;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathExerciseActivity;
import com.tortavex.emathematician.exercise.core.Plotter2D;
import com.tortavex.math.R;

import java.util.ArrayList;

public class FunctionSinglePointActivity extends MathExerciseActivity implements SeekBar.OnSeekBarChangeListener{
	
	
	private TextView pointLabel;
	private TextView aLabel;
	private TextView bLabel;
	private Plotter2D plotter;
	private SeekBar aSeekBar;
	private SeekBar bSeekBar;
	

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_function_point;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		hideSolveButton();
		
		
		pointLabel = (TextView)findViewById(R.id.textView2);
		aLabel = (TextView)findViewById(R.id.textViewHeader);
		bLabel = (TextView)findViewById(R.id.textView4);
		aSeekBar = (SeekBar)findViewById(R.id.seekBar1);
		bSeekBar = (SeekBar)findViewById(R.id.seekBar2);
		aSeekBar.setOnSeekBarChangeListener(this);
		bSeekBar.setOnSeekBarChangeListener(this);
		plotter = (Plotter2D)findViewById(R.id.plotterD1);
		
		
		try {
			// RectF takes left, top, right, bottom, so top is 4.5 and bottom is -4.5.
			plotter.setPlotBounds(new RectF(-4.5f, 4.5f, 4.5f, -4.5f));
			plotter.plot(0, new float[]{2,-1});
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	@Override
	protected void registerInputFields(ArrayList<InputValidator> l) {}

	@Override
	protected String solve() {return null;}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// Quarter steps centred on progress 16: progress 24 gives 0.25*(24-16)=2, and progress 12
		// gives -1.
		float xValue = 0.25f*(aSeekBar.getProgress()-16.0f);
		float yValue = 0.25f*(bSeekBar.getProgress()-16.0f);
		
		String pointText = "p=("+MathFormatter.fmt(xValue)+","+MathFormatter.fmt(yValue)+")";
		
		pointLabel.setText(pointText);
		// The a and b labels show the same x and y values as the point text.
		aLabel.setText("a="+MathFormatter.fmt(xValue));
		bLabel.setText("b="+MathFormatter.fmt(yValue));
		
		// Plot errors are printed and swallowed, so the listener returns normally.
		try {
			plotter.plot(0, new float[]{xValue,yValue});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

}
