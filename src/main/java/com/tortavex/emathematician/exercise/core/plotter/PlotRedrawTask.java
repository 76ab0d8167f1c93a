/*
 * Runnable that clears a FunctionPlotter's surface to transparent and redraws only its axes and
 * grid, without a curve; surfaceChanged runs it on a new thread when no function is stored yet.
 */
package com.tortavex.emathematician.exercise.core.plotter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

final class PlotRedrawTask implements Runnable {
	final FunctionPlotter plotter;

	PlotRedrawTask(FunctionPlotter plotter) {
		this.plotter = plotter;
	}
	
	@Override
	public final void run() {
		Canvas canvas = plotter.holder.lockCanvas();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Paint paint = new Paint();
		plotter.drawAxes(canvas, paint);
		plotter.drawGrid(canvas, paint);
		plotter.holder.unlockCanvasAndPost(canvas);
	}
}
