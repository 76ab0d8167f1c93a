/*
 * Draws a column chart on an Android view, with one bar per value, a value label and a dashed grid
 * line at each bar's height, and an x label under each bar. plot stores the arrays directly once
 * the view is laid out; before that it holds them as pending, and the first onSizeChanged moves
 * them in and asks for a redraw. onDraw creates the paints on first use, scales every value
 * against the largest one, and draws the value labels first because their widest text sets how far
 * the grid, bars and x labels are shifted right. width, height and labelSize are shared state: the
 * first two are set in onSizeChanged, and labelSize is set in plot.
 */
package com.tortavex.emathematician.exercise.core.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.emathematician.core.MathUtils;
import com.tortavex.math.R;

public class ColumnPlotter extends View
{
	// margin in pixels
	private final int margin = 5;

	// basePaint - default paint for drawing
	private Paint basePaint;
	
	// gridPaint - horizontal grid line colour
	private Paint gridPaint;
	
	/**
	 * View height in pixels, cached in onSizeChanged; it fixes the bottom of every chart area
	 * built in onDraw.
	 */
	private int height;
	
	/**
	 * X-axis values, one per column; drawLabels indexes it by the length of values, so it needs at
	 * least that many entries.
	 */
	private double[] labels;
	
	// laidOut - is this component place on a parent
	private boolean laidOut = false;
	
	// pendingLabels - X axis labels
	private double[] pendingLabels = null;
	
	// pendingValues - Y axis values 
	private double[] pendingValues = null;
		
	// labelPaint - X axis label paint
	private Paint labelPaint;
	
	// labelSize - size of labels in pixels
	private int labelSize;
	
	private double[] values;
	
	/**
	 * Left-aligned copy of labelPaint, used for the y-value text at the left edge.
	 */
	private Paint valuePaint;
	
	// barFillPaint - column fill colour
	private Paint barFillPaint;
	
	// barStrokePaint - column borders colour
	private Paint barStrokePaint;
	
	private int width;
	
	public ColumnPlotter(Context context)
	{
		super(context);
	}
	
	public ColumnPlotter(Context context, AttributeSet inAttr)
	{
		super(context, inAttr);
	}

	public ColumnPlotter(Context context, AttributeSet inAttr, int defStyle)
	{
		super(context, inAttr, defStyle);
	}
	
	/**
	 * Centers each label in its column slot, for example width 300 and 3 columns give step 100 and
	 * x positions left+50, left+150 and left+250, with the baseline one labelSize below the area
	 * top.
	 */
	private void drawLabels(Rect chartArea, Canvas canvas, int noOfColumn)
	{
		double step = (double)chartArea.width() / (double)noOfColumn;

		for (int i = 0; i < noOfColumn; i++)
		{
			canvas.drawText(MathFormatter.fmt(labels[i]),
				(float)chartArea.left + (float)((0.5 + i) * step),
				chartArea.top + labelSize,
				labelPaint);
		}
	}
	
	/**
	 * Each slot is width/noOfColumn wide and is inset by a fifth on both sides, so the bar covers
	 * the middle 60%; its height is value/maxValue of the area, for example value 11, maxValue 22
	 * and height 200 give a bar 100 px tall.
	 */
	private void drawBars(Rect chartArea, Canvas canvas, int noOfColumn, double maxValue)
	{
		double wColumn = (double)chartArea.width() / noOfColumn;
		double xMargin = wColumn / 5.0;
		
		for (int i = 0; i < noOfColumn; i++)
		{
			double column = (values[i] / maxValue) * chartArea.height();			
			double xl = chartArea.left + i * wColumn + xMargin;
			double xr = chartArea.left + (i + 1) * wColumn - xMargin;
			double yt = chartArea.bottom - column;
			double yb = chartArea.bottom;
			
			// The translucent fill goes first so the brighter border is painted over it.
			canvas.drawRect((float)xl, (float)yt, (float)xr, (float)yb, barFillPaint);
			canvas.drawRect((float)xl, (float)yt, (float)xr, (float)yb, barStrokePaint);
		}		
	}
	
	/**
	 * Builds one dashed horizontal line per value at that bar's height, starting indent pixels in
	 * so the value text stays clear, then draws a solid baseline along the bottom.
	 */
	private void drawGridLines(Rect chartArea, Canvas canvas, int noOfColumn, double maxValue, float indent)
	{
		Path grids = new Path();
		
		for (int i = 0; i < noOfColumn; i++)
		{
			float y = (float)((values[i] / maxValue) * chartArea.height());
			
			grids.moveTo(chartArea.left + indent, chartArea.bottom - y);
			grids.lineTo(chartArea.right, chartArea.bottom - y);
		}
		canvas.drawPath(grids, gridPaint);
		
		// Copies gridPaint so that dropping the dash and widening the stroke for the axis leaves
		// the shared grid paint unchanged.
		Paint axisPaint = new Paint(gridPaint);
		axisPaint.setPathEffect(null);
		axisPaint.setStrokeWidth(2.0f);
		axisPaint.setAlpha(200);
		canvas.drawLine(chartArea.left, chartArea.bottom, chartArea.right, chartArea.bottom, axisPaint);
	}
	
	/**
	 * Writes each value at its bar height along the left edge and returns the widest text width,
	 * which onDraw uses as the indent for everything drawn after it.
	 */
	private float drawValueLabels(Rect chartArea, Canvas canvas, int noOfColumn, double maxValue)
	{
		float maxLabelWidth = 0;
		Path grids = new Path();
		
		for (int i = 0; i < noOfColumn; i++)
		{
			float y = (float)((values[i] / maxValue) * chartArea.height());
			
			grids.moveTo(chartArea.left, chartArea.bottom - y);
			grids.lineTo(chartArea.right, chartArea.bottom - y);
			
			// The baseline is dropped by 0.4 labelSize so the text sits roughly centered on its
			// grid line.
			canvas.drawText(MathFormatter.fmt(values[i]), chartArea.left, chartArea.bottom - y + 0.4f * labelSize, valuePaint);
			maxLabelWidth = Math.max(maxLabelWidth, valuePaint.measureText(MathFormatter.fmt(values[i])));
		}

		return maxLabelWidth;
	}

    // draw the control
	@Override
	@SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
        
        // Nothing is drawn until plot, or the first onSizeChanged, has supplied both arrays.
        if (labels == null || values == null)
            return;
        
        // init the default paint
		if (basePaint == null)
		{
			// Paints are built once, on the first draw, so their text size is whatever labelSize
			// held at that moment.
			basePaint = new Paint();
			
			// init the column fill paint
			barFillPaint = new Paint();
			barFillPaint.setARGB(30, 255, 255, 255);
			barFillPaint.setStyle(Paint.Style.FILL);
			
			// init the column border paint
			barStrokePaint = new Paint();
			barStrokePaint.setARGB(140, 255, 255, 255);
			barStrokePaint.setStyle(Paint.Style.STROKE);
			
			// init the label paint
			labelPaint = new Paint();
			labelPaint.setARGB(200, 255, 255, 255);
			labelPaint.setTextSize(labelSize);
			labelPaint.setTextAlign(Paint.Align.CENTER);
			labelPaint.setAntiAlias(true);
			
			// init the value paint from label paint
			valuePaint = new Paint(labelPaint);
			valuePaint.setTextAlign(Paint.Align.LEFT);
			
	        // init a paint for grid lines
	        gridPaint = new Paint();
	        gridPaint.setARGB(90, 255, 255, 255);
	        gridPaint.setStyle(Paint.Style.STROKE);
	        // Dash pattern of 2 px on and 2 px off.
	        gridPaint.setPathEffect(new DashPathEffect(new float[] {2, 2}, 0));
		}
		
		int noOfColumn = values.length;
        MathUtils.min(values);
        // The largest value maps to the full chart-area height.
        double maxValue = MathUtils.max(values);

        // The top keeps one label height free and the bottom keeps two, which the x-label strip
        // fills.
        Rect chartArea = new Rect(0, labelSize, width, height - 2 * labelSize);
        
        float indent = drawValueLabels(chartArea, canvas, noOfColumn, maxValue);
        // Grid lines start half a labelSize past the widest value label.
        drawGridLines(chartArea, canvas, noOfColumn, maxValue, indent + 0.5f * labelSize);
        
        // Bars begin 10 px past the value labels so they don't cover the text.
        chartArea = new Rect((int)indent + 10, labelSize, width, (height - (2 * labelSize)));
		drawBars(chartArea, canvas, noOfColumn, maxValue);
		
		// The x-label strip runs from two label heights above the bottom to just above it, using
		// the same left offset as the bars so each label lines up with its column.
		chartArea = new Rect((int)indent + 10, (int)(height - 2.0f * labelSize), (int)(width - 0.1f * labelSize), (int)(height - 0.1f * labelSize));
		drawLabels(chartArea, canvas, noOfColumn);
    }
	
	/**
	 * Caches the new size on every call; only the first call sets laidOut and moves any pending
	 * arrays in, and later data arrives directly through plot.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
        width = getWidth();
        height = getHeight();
		
		if (!laidOut)
		{
			laidOut = true;
	        if (pendingLabels == null || pendingValues == null)
	            return;
	        
	        labels = pendingLabels;
	        values = pendingValues;
	        
	        invalidate();
		}
	}
    
    /**
     * Reads the label size from resources on every call; before layout the arrays wait in the
     * pending fields, and after layout they replace the current ones and trigger a redraw.
     */
    public void plot(double[] labels, double[] values)
    {
    	labelSize = getResources().getDimensionPixelSize(R.dimen.function_label_size);
        
    	if (laidOut)
    	{
    		this.labels = labels;
    		this.values = values;
    		invalidate();
    	}
    	else
    	{
    		pendingLabels = labels;
    		pendingValues = values;
    	}
    }
}
