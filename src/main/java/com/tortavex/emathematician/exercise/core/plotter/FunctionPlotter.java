/*
 * Plots an exp4j expression in x on a transparent SurfaceView, with a grid and labelled axes.
 * plotAreaBound holds the visible range in plot units with top above bottom, and every drawing
 * step converts points to pixels with mapToScreen or mapToScreenInto, using the size stored by
 * surfaceChanged. surfaceChanged fits the bounds to the aspect ratio, then redraws the stored
 * function or, if there is none, axes and grid on a new thread. drawFunction clears the canvas and
 * paints axes, grid and curve in that order.
 */
package com.tortavex.emathematician.exercise.core.plotter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.congrace.exp4j.Calculable;

import com.tortavex.math.R;

import java.text.DecimalFormat;

public class FunctionPlotter extends SurfaceView implements SurfaceHolder.Callback {
	private RectF plotAreaBound;
	/**
	 * Grid spacing in plot units; it must be positive, as the grid loops advance by it.
	 */
	private float gridGap = 1;
	SurfaceHolder holder;
	private Calculable function;
	private Runnable redrawTask = new PlotRedrawTask(this);
	private int viewWidth, viewHeight;
	
	public FunctionPlotter(Context context) {
		super(context);
		if(!isInEditMode()) initView();
	}
	
	public FunctionPlotter(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!isInEditMode()) initView();
	}
	
	public FunctionPlotter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(!isInEditMode()) initView();
	}
	
	
	/**
	 * An ArithmeticException during evaluation is plotted as y = 0 instead of stopping the curve.
	 */
	private float evaluateFunction(float x) {
		function.setVariable("x", x);
		try {
			return (float) function.calculate();
		} catch(ArithmeticException e) {
			return 0;
		}
	}
	
	private void initView() {
		// Drawing on top with a transparent format lets the views behind show wherever the surface
		// is cleared.
		this.setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		holder = getHolder();
		holder.addCallback(this);
		
		// These values determine the bounds of drawing area
		// Later, when surfaceChanged() is called, we trim these bounds according to view's aspect ratio
		plotAreaBound = new RectF(-4, 4, 4, -4);
	}
	
	/**
	 * Same mapping as mapToScreen, written into a caller's array so drawCurve reuses one buffer
	 * for every pixel column.
	 */
	private void mapToScreenInto(float xInPlotArea, float yInPlotArea, float[] into) {
		into[0] = (xInPlotArea - plotAreaBound.left) / plotAreaBound.width() * viewWidth;
		into[1] = -(plotAreaBound.top - yInPlotArea) / plotAreaBound.height() * viewHeight;
		return;
    }
	
	/**
	 * Each axis is drawn only when 0 lies strictly inside the bounds; textSize uses integer math,
	 * so a font size of 10 gives 13.
	 */
	void drawAxes(Canvas canvas, Paint paint) {
        int arrowSize = getResources().getDimensionPixelSize(R.dimen.function_plotter_arrow_size);
        int fontSize = getResources().getDimensionPixelSize(R.dimen.function_plotter_font_size);
        int textSize = fontSize * 4 / 3;
        final float[] origin = mapToScreen(0, 0);	// map plot area origin point to screen coordinate
        
        // draw y-axis
        if (plotAreaBound.left < 0 && plotAreaBound.right > 0) {
			int yAxisPos = (int) (-plotAreaBound.left / plotAreaBound.width() * getWidth());
			paint.setARGB(180, 255, 255, 255);
			paint.setAntiAlias(false);
			canvas.drawLine(yAxisPos, arrowSize, yAxisPos, getHeight(), paint);
			
			// draw the arrow triangle
			Path arrow = new Path();
			arrow.moveTo(yAxisPos - 0.5f * arrowSize, arrowSize);
			arrow.lineTo(yAxisPos + 0.5f * arrowSize, arrowSize);
			arrow.lineTo(yAxisPos, 0);
			arrow.close();
			
			paint.setAntiAlias(true);
			canvas.drawPath(arrow, paint);
			
			// draw "f(x)" at the tip of the y arrow
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText("  f(x)", origin[0], 0.8f * textSize, paint);
		}
		
        // draw x-axis
        if (plotAreaBound.bottom < 0 && plotAreaBound.top > 0) {
			// height() is bottom - top, so it is negative: top 3 and bottom -5 give (1 - 0.625) =
			// 0.375 of the height, the same row mapToScreen gives for y = 0.
			int xAxisPos = (int) ((1 - plotAreaBound.bottom / plotAreaBound.height()) * getHeight());
			paint.setAntiAlias(false);
			canvas.drawLine(0, xAxisPos, getWidth() - arrowSize, xAxisPos, paint);
			
			// draw the arrow triangle
			Path arrow = new Path();
			arrow.moveTo(getWidth() - arrowSize, xAxisPos - 0.5f * arrowSize);
			arrow.lineTo(getWidth() - arrowSize, xAxisPos + 0.5f * arrowSize);
			arrow.lineTo(getWidth(), xAxisPos);
			arrow.close();
			
			paint.setAntiAlias(true);
			canvas.drawPath(arrow, paint);
			
			// draw "x", the label of the x-axis
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText("x", viewWidth, origin[1] + textSize, paint);
		}
    }
	
	/**
	 * With bounds (-4, 4, 4, -4) on an 800 x 800 view, (0, 0) maps to (400, 400) and (-4, 4) to
	 * (0, 0); the negative height() turns larger y into smaller rows.
	 */
	private float[] mapToScreen(float xInPlotArea, float yInPlotArea) {
		float[] result = new float[2];
		result[0] = (xInPlotArea - plotAreaBound.left) / plotAreaBound.width() * viewWidth;
		result[1] = -(plotAreaBound.top - yInPlotArea) / plotAreaBound.height() * viewHeight;
		return result;
    }
	
	final void drawGrid(Canvas canvas, Paint paint) {
		// Float % keeps the dividend's sign, so this rounds toward zero to a multiple of gridGap:
		// left -4.3 with gap 1 gives -4.0.
		final float x_leftBound = plotAreaBound.left - plotAreaBound.left % gridGap;
		final float y_bottomBound = plotAreaBound.bottom - plotAreaBound.bottom % gridGap;
		
		paint.setARGB(30, 255, 255, 255);
		paint.setAntiAlias(false);
		
		// draw vertical lines
		for(float x = x_leftBound; x <= plotAreaBound.right; x += gridGap) {
    		float[] xOnScreen = mapToScreen(x, 0);	// as y value does not matter, set it to 0
    		canvas.drawLine(xOnScreen[0], 0, xOnScreen[0], getHeight(), paint);
        }
		
		// draw horizontal lines
        for(float y = y_bottomBound; y <= plotAreaBound.top; y += gridGap) { 
        	float[] yOnScreen = mapToScreen(0, y);	// as x value does not matter, set it to 0
        	canvas.drawLine(0, yOnScreen[1], getWidth(), yOnScreen[1], paint);
        }
		
        // draw measuring text on grid lines
        int fontSize = getResources().getDimensionPixelSize(R.dimen.function_plotter_font_size);
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        Paint labelPaint = new Paint();
		labelPaint.setARGB(180, 255, 255, 255);
		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(fontSize);
		labelPaint.setTextAlign(Paint.Align.CENTER);
        float[] origin = mapToScreen(0, 0);	// map plot area origin point to screen coordinate
		
        // draw text on x-axis
        for (float x = x_leftBound; x <= plotAreaBound.right; x += gridGap) {
			if (x != 0) {
				float[] position = mapToScreen(x, 0);
				canvas.drawText(decimalFormat.format(x), position[0], origin[1] + 1.2f * fontSize, labelPaint);
			}
        }
        
        // draw text on y-axis
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        // These labels start one gap above the lowest line and stop one gap below the top, leaving
        // the outermost horizontal lines unnumbered.
        for (float y = y_bottomBound + gridGap; y <= plotAreaBound.top - gridGap; y += gridGap) {
			if (y != 0) {
				float[] position = mapToScreen(0, y);
				canvas.drawText(decimalFormat.format(y), origin[0] - 0.3f * fontSize, position[1] + 0.3f * fontSize, labelPaint);
			}
        }
	}

	/**
	 * Samples once per pixel column with x_step = width / viewWidth (8 units on 800 pixels gives
	 * 0.01); previous_x and previous_y hold screen pixels after the first mapping.
	 */
	private void drawCurve(Canvas canvas, Paint paint) {
		paint.setAntiAlias(true);

        // set drawing color and line width
        paint.setARGB(0xff, 0xff, 0xff, 0xff);
        paint.setStrokeWidth(2);
        
		float x_step = plotAreaBound.width() / viewWidth;	// x-value step length
		float[] currentPoint = mapToScreen(0, 0);
		float previous_x = plotAreaBound.left;
		float previous_y = evaluateFunction(previous_x);
        float[] point = mapToScreen(previous_x, previous_y);
        previous_x = point[0];
        previous_y = point[1];
        
        for (int i = 1; i < viewWidth; ++i) {
			float current_x = plotAreaBound.left + i * x_step;
			float current_y = evaluateFunction(current_x);
	        mapToScreenInto(current_x, current_y, currentPoint);
        	float fDiff = previous_y - currentPoint[1];

        	// Check whether the curve suddenly changes direction goes upwards/downwards a lot
        	// If so, adaptively draw line to fill in gaps
        	// steps needed on the X axis, when detecting irregular sharp edge
        	int numSteps = Math.min((int) (20 * Math.abs(fDiff) / viewHeight), 20);
        	// numSteps stays 0 unless the jump reaches a twentieth of the view height: on 800
        	// pixels a 100-pixel jump gives (int) 2.5 = 2. Such jumps are resampled over the two
        	// neighbouring steps in numSteps + 8 sub-steps, and the line runs to the highest value
        	// when rising or the lowest when falling, so narrow spikes reach their extreme.
        	if(numSteps > 0) {
        		if(fDiff > 0) {
        			float largestYValue = evaluateFunction(current_x - x_step);
        			float deltaX = 2 * x_step / (numSteps + 8);
        			for(float xValue = current_x - x_step; xValue < current_x + x_step; xValue += deltaX) {
        				float yValue = evaluateFunction(xValue);
        				if(yValue > largestYValue) largestYValue = yValue;
        			}
        			
        			mapToScreenInto(current_x, largestYValue, currentPoint);
        			// Drawn only if at least one end has a row in 0 to viewHeight; the plain
        			// segment has no such check.
        			if((currentPoint[1] >= 0 && currentPoint[1] < viewHeight) || (previous_y >= 0 && previous_y < viewHeight))
        				canvas.drawLine(previous_x, previous_y, currentPoint[0], currentPoint[1], paint);
    			} else {
        			float smallestYValue = evaluateFunction(current_x - x_step);
        			float deltaX = 2 * x_step / (numSteps + 8);
        			for(float xValue = current_x - x_step; xValue < current_x + x_step; xValue += deltaX) {
        				float yValue = evaluateFunction(xValue);
        				if(yValue < smallestYValue) smallestYValue = yValue;
        			}
        			
        			mapToScreenInto(current_x, smallestYValue, currentPoint);
        			if((currentPoint[1] >= 0 && currentPoint[1] < viewHeight) || (previous_y >= 0 && previous_y < viewHeight))
        				canvas.drawLine(previous_x, previous_y, currentPoint[0], currentPoint[1], paint);
        		}
        	} else
        		canvas.drawLine(previous_x, previous_y, currentPoint[0], currentPoint[1], paint);
            
			// After a steep jump these take the extreme found above, not the sampled value.
			previous_x = currentPoint[0];
			previous_y = currentPoint[1];
        }
	}

	/**
	 * Runs synchronously on the calling thread; each drawing step recolours the shared Paint
	 * itself.
	 */
	public void drawFunction(Calculable fnc) {
		this.function = fnc;
		
		Canvas canvas = holder.lockCanvas();
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		Paint paint = new Paint();
		
		drawAxes(canvas, paint);
		drawGrid(canvas, paint);
		drawCurve(canvas, paint);
		
		holder.unlockCanvasAndPost(canvas);
	}
	
	public float getGridGap() {
		return gridGap;
	}
	
	/**
	 * Returns the live RectF, so changes made to it alter later drawing.
	 */
	public RectF getPlotAreaBound() {
		return plotAreaBound;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		viewWidth = width;
		viewHeight = height;
		trimBounds();
		// Without a function only axes and grid are drawn, through PlotRedrawTask on a new thread.
		if(function != null)
			drawFunction(function);
		else
			// if no function, just draw axes and grid
			new Thread(redrawTask).start();
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}
	
	public void setGridGap(float gridGap) {
		this.gridGap = gridGap;
	}
	
	public void setPlotAreaBound(RectF plotAreaBound) {
		this.plotAreaBound = plotAreaBound;
	}

	/**
	 * Stretches one axis so a unit spans equal pixels both ways: landscape derives x from y, so
	 * (-4, 4, 4, -4) on 1600 x 800 becomes (-8, 4, 8, -4); portrait derives y from x, so 800 x
	 * 1600 gives top 8 and bottom -8. The source axis is kept, so repeat calls at one size give
	 * the same bounds.
	 */
	public void trimBounds(){
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			setPlotAreaBound(new RectF(plotAreaBound.bottom * viewWidth / viewHeight, plotAreaBound.top, plotAreaBound.top * viewWidth / viewHeight, plotAreaBound.bottom));
		else
			setPlotAreaBound(new RectF(plotAreaBound.left, plotAreaBound.right * viewHeight / viewWidth, plotAreaBound.right, plotAreaBound.left * viewHeight / viewWidth));
	}
}
