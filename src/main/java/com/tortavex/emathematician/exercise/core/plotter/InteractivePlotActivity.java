/*
 * Base activity for interactive plot screens: a subclass supplies the layout and a plot type, and
 * onCreate inflates the layout, registers itself as listener on up to three seek bars, shows an
 * initial curve on the Plotter2D, and activates the "plot" hint layer. The seek bar callbacks are
 * empty here, so a subclass overrides them to react to the bars.
 */
package com.tortavex.emathematician.exercise.core.plotter;

import android.graphics.RectF;
import android.os.Bundle;
import android.widget.SeekBar;

import com.tortavex.emathematician.core.HintLayerHelper;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.exercise.core.Plotter2D;
import com.tortavex.math.R;

public abstract class InteractivePlotActivity extends MathematicianActivity implements SeekBar.OnSeekBarChangeListener {
	protected Plotter2D plotter;
	protected SeekBar firstSeekBar;
	protected SeekBar secondSeekBar;
	protected SeekBar thirdSeekBar;
	
	/**
	 * Returns the type of plotted function.
	 * This information is used to plot function curve during onCreate().
	 */
	protected abstract int getPlotType();
	
	/**
	 * Layout inflated by onCreate; seekBar1 to seekBar3 and plotterD1 are each optional, since
	 * onCreate checks every lookup for null.
	 */
	protected abstract int getLayoutResourceID();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Set content view
		setContentView(this.getLayoutResourceID());
		
		// Get seek bars
		firstSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		secondSeekBar = (SeekBar) findViewById(R.id.seekBar2);
		thirdSeekBar = (SeekBar) findViewById(R.id.seekBar3);
		// Set up seek bar listener
		if(firstSeekBar != null) firstSeekBar.setOnSeekBarChangeListener(this);
		if(secondSeekBar != null) secondSeekBar.setOnSeekBarChangeListener(this);
		if(thirdSeekBar != null) thirdSeekBar.setOnSeekBarChangeListener(this);
		
		// Get 2D plotter
		plotter = (Plotter2D) findViewById(R.id.plotterD1);
		
		// Plot initial graph
		if(plotter != null) {
			try {
				// Each type from 0 to 4 sets symmetric square bounds and one plot call with its
				// own coefficients; any other value leaves the plotter without bounds or curve.
				switch(this.getPlotType()) {
				case 0:
					plotter.setPlotBounds(new RectF(-5.5f, 5.5f, 5.5f, -5.5f));
					plotter.plot(1, new float[]{1f, 1f});
					break;
					
				case 1:
					plotter.setPlotBounds(new RectF(-6.5f, 6.5f, 6.5f, -6.5f));
					plotter.plot(2, new float[]{1f, -3f, +2f});
					break;
					
				case 2:
					plotter.setPlotBounds(new RectF(-4.5f, 4.5f, 4.5f, -4.5f));
					plotter.plot(4, new float[]{2f});
					break;
					
				case 3:
					plotter.setPlotBounds(new RectF(-5.5f, 5.5f, 5.5f, -5.5f));
					plotter.plot(3, new float[]{1f});
					break;
					
				case 4:
					plotter.setPlotBounds(new RectF(-4.5f, 4.5f, 4.5f, -4.5f));
					plotter.plot(5, new float[]{2f});
					break;
				}
			} catch (Exception e) {
				// Failures while plotting are only printed, so the screen still opens and the hint
				// layer is still activated.
				e.printStackTrace();
			}
		}
		
		// Activate hint layer
		HintLayerHelper.activateHintLayer("plot", this);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
