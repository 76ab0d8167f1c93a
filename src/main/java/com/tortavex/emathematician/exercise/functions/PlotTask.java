package com.tortavex.emathematician.exercise.functions;

import android.os.AsyncTask;

import de.congrace.exp4j.Calculable;

//draws the function in the background while the draw button and zoom buttons are disabled
final class PlotTask extends AsyncTask<Calculable,Void,Void>{
	
	//custom function plotter activity
	final FunctionPlotCustomActivity activity;
	
	PlotTask(final FunctionPlotCustomActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(final Calculable... functions) {
		
		//short delay before drawing
		try {
			// An interrupted sleep is only logged, and drawing still goes ahead.
			Thread.sleep(333);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// This runs off the UI thread. Only the first function is drawn, and at least one must be
		// passed.
		activity.plotter.drawFunction( functions[0] );
		
		return null;
	}
	/**
	 * Runs on the UI thread once drawing has finished.
	 */
	@Override
	protected final void onPostExecute(final Void result) {
		//enable drawing button after job
		activity.drawButton.setEnabled(true);
		
		activity.updateZoomButtons();
	}
	/**
	 * Runs on the UI thread before the background job starts, which blocks a second draw or zoom
	 * meanwhile.
	 */
	@Override
	protected final void onPreExecute() {
		//disable drawing button before executing job
		activity.drawButton.setEnabled(false);
		
		activity.disableZoomButtons();
	}
	
	
	
}
