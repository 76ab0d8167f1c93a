/*
 * Draws one of 22 fixed geometry figures for an exercise, chosen by an integer type code, and
 * scales each figure to the view's current size. A caller hands over the type and a parameter
 * array through draw(). If the view has not been measured yet, the request is parked in the
 * pending fields, and onSizeChanged applies it once the first size arrives. onDraw lazily decodes
 * the two fill bitmaps, checks the parameter count for the chosen type and draws outlines, tiled
 * fills, dashed helper lines and rounded text labels through drawLabel. Any exception thrown while
 * drawing is caught and dropped, so a bad type or parameter count leaves that figure undrawn.
 */
package com.tortavex.emathematician.exercise.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.util.AttributeSet;
import android.view.View;

import com.tortavex.emathematician.core.MathFormatter;
import com.tortavex.math.R;

public class Geometry2D extends View {
	/**
	 * scale is the label pixel size divided by 14, so stroke-independent details such as dots,
	 * right-angle arcs and angle wedges grow with the label dimension; textScale multiplies only
	 * the label text size and stays 1.0 within this class.
	 */
	private float scale = 1.0f, textScale = 1.0f;
	/**
	 * Becomes true on the first onSizeChanged; until then draw() stores its request in the pending
	 * fields instead of drawing with zero width and height.
	 */
	private boolean sizeKnown = false;
	/**
	 * Decoded once on the first onDraw and reused; fillPattern tiles circles, sectors, squares and
	 * rectangles, while lightFillPattern tiles the polygon figures.
	 */
	private Bitmap fillPattern, lightFillPattern;
	/**
	 * A request made before the size is known; it is applied in onSizeChanged only when
	 * pendingFigureParams is non-null.
	 */
	private int pendingFigureType = -1;
	private float[] pendingFigureParams = null;
	/**
	 * Label height in pixels; starts at 14 and is replaced by the function_label_size dimension on
	 * every draw() call.
	 */
	private int labelSize = 14;
	
	/**
	 * Cached copy of the view size set in onSizeChanged; every figure's coordinates are fractions
	 * of these two values.
	 */
	private int viewWidth, viewHeight;
	/**
	 * Type code read by the switch in onDraw; it defaults to 0 and figureParams to null, so a draw
	 * pass before any draw() call fails on figureParams.length and the exception is swallowed.
	 */
	private int figureType;
	private float[] figureParams;
	
	public Geometry2D(Context context) {
		super(context);
	}
	public Geometry2D(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Geometry2D(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Draws a triangle inscribed in a circle around the view centre, fills it with the light
	 * pattern and writes an "a" label next to each side; it takes no parameters.
	 */
	private void drawEquilateralTriangle(Canvas canvas) throws Exception {
		// Each figure checks its parameter count first, so a mismatch throws before anything of
		// that figure is drawn.
		if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla TRIANGLE_EQUILATERAL");
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(128, 255, 255, 255);
		paint.setAntiAlias(true);
		
		// Circumradius just under half the shorter view side, so the vertices stay inside the
		// view; with a 400-pixel minimum, r is 198.
		float r = Math.min(viewWidth, viewHeight)*(float)0.495;
	 	Path path = new Path();
	 	// Four passes for three vertices: i = 3 gives an angle of 2π, the same point as i = 0,
	 	// which closes the outline back at the top vertex.
	 	for (int i = 0; i < 4; ++i) {
	 		// Angles run clockwise from straight up, because x adds r·sin and y subtracts r·cos; i
	 		// = 0 is the top vertex, and i = 1 and 2 are 120° and 240° further round.
	 		double alfa = Math.PI*2*i/3; 
	 		float x = (float)(viewWidth/2 + r*Math.sin(alfa));
	 		float y = (float)(viewHeight/2 - r*Math.cos(alfa));
	 		if (i == 0) path.moveTo(x, y);
	 		else path.lineTo(x, y);
	 	}
	 	paint.setStrokeWidth(2.0f);
	 	paint.setARGB(160, 255, 255, 255);
 		canvas.drawPath(path, paint);
 		
 		
 		// The same path is drawn twice: first stroked as the outline, then filled through a
 		// repeating bitmap shader. The shader is removed afterwards so that later strokes use
 		// plain colour.
 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
    	paint.setStyle(Paint.Style.FILL);
    	paint.setShader(shader);
 		canvas.drawPath(path, paint);
 		paint.setShader(null);
 		
 		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(190, 255, 255, 255);
		paint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));
 		
 		// Label distance from the centre; a side's midpoint sits at r/2, about 0.2475·min, so
 		// 0.325·min puts each label just outside its side, for example 130 against 99 pixels when
 		// min is 400.
 		float a = (float)0.325*Math.min(viewWidth, viewHeight);
 		float labelW = paint.measureText("a");
 		for (int i = 0; i < 3; ++i) {
 			// Offsetting i by one half gives the directions halfway between neighbouring vertices,
 			// which point at the midpoints of the sides.
 			double alfa = Math.PI*2*(i+0.5)/3;
 			float x = (float)(viewWidth/2 + a*Math.sin(alfa)) - labelW;
 			float y = (float)(viewHeight/2 - a*Math.cos(alfa)) - 0.5f*labelSize;
 			// Each label gets a fresh Paint because drawLabel overwrites colour, text size and
 			// alignment on whatever paint it receives.
 			drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
 		}
	}
	
	/**
	 * Draws a translucent dark rounded box with light text inside, with (x, y) as the top-left of
	 * the text area and cornerRadious used both as the padding and as the corner radius; every
	 * figure's labels go through this method.
	 */
	private void drawLabel(Canvas canvas, Paint paint, String text, float x, float y, float cornerRadious) {
		paint.setAntiAlias(true);
		// Text size includes textScale, but the box height below uses only labelSize, so the two
		// match only while textScale is 1.
		paint.setTextSize(labelSize*textScale);
		paint.setTextAlign(Paint.Align.LEFT);
		
		paint.setARGB(100, 0, 0, 0);
 		// The box spans from (x − r, y − r) to (x + textWidth + r, y + labelSize + r); with
 		// labelSize 14, r is 2.1 and the box covers y − 2.1 to y + 16.1.
 		canvas.drawRoundRect(new RectF(
 							x - cornerRadious, 
 							y - cornerRadious, 
 							x + paint.measureText(text) + cornerRadious, 
 							y + labelSize + cornerRadious), 
 						cornerRadious, cornerRadious, paint);
 		
 		paint.setARGB(180, 255, 255, 255);
 		// The baseline is y + labelSize/2 + 2r; for labelSize 14 that is y + 11.2, inside the box
 		// drawn above.
 		canvas.drawText(text, x, y + 0.5f*labelSize + 2*cornerRadious, paint);
	}
	
	/**
	 * Draws the general triangle used by type 11, which passes "a", "c" and "b", and by type 20,
	 * which passes nulls; each non-null string labels one edge and a null skips that label. It
	 * rejects any non-empty parameter array.
	 */
	private void drawTriangleWithLabels(Canvas canvas, String a, String b, String c) throws Exception {
		if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla TRIANGLE_HERON");
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(128, 255, 255, 255);
		paint.setAntiAlias(true);
		
		// The bounding rectangle is centred and covers 80% of the width and 60% of the height; for
		// a 400×300 view it is left 40, right 360, top 60, bottom 240.
		float width = (float) viewWidth * 0.4f;
		float height = (float) viewHeight * 0.3f;
		float slope = (float) viewWidth * 0.25f;
		// viewWidth/2 and viewHeight/2 are integer divisions, so for an odd size the centre is
		// rounded down by half a pixel.
		RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
	 	
	 	// Draw shapes
	 	Path path = new Path();
 		path.moveTo(rect.left, rect.bottom);
 		path.lineTo(rect.right, rect.bottom);
 		// The apex sits slope pixels right of the left edge; in the 400×300 example slope is 100,
 		// so the apex is at (140, 60).
 		path.lineTo(rect.left + slope, rect.top);
 		path.lineTo(rect.left, rect.bottom);
	 		
	 	paint.setStrokeWidth(2.0f);
	 	paint.setARGB(160, 255, 255, 255);
 		canvas.drawPath(path, paint);
 		
 		
 		// Fill uses the light pattern, like the other polygon figures.
 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
    	paint.setStyle(Paint.Style.FILL);
    	paint.setShader(shader);
 		canvas.drawPath(path, paint);
 		paint.setShader(null);
 		
 		// Draw labels:
 		if (a != null) {
 			float x = viewWidth/2 - 0.5f*paint.measureText(a);
 			float y = rect.bottom + 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), a, x, y, 0.15f*labelSize);
 		}
 		if (b != null) {
 			// Label b goes left of the left edge's midpoint: in the example the midpoint x is (40
 			// + 140) / 2 = 90, less the text width and one labelSize.
 			float x = 0.5f*(rect.left + rect.left + slope) - paint.measureText(b) - labelSize;
 			float y = 0.5f*(rect.bottom + rect.top) - 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), b, x, y, 0.15f*labelSize);
 		}
 		if (c != null) {
 			// Label c goes right of the right edge's midpoint: in the example (360 + 140) / 2 =
 			// 250, plus one labelSize.
 			float x = 0.5f*(rect.right + rect.left + slope) + labelSize;
 			float y = 0.5f*(rect.bottom + rect.top) - 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), c, x, y, 0.15f*labelSize);
 		}
	}
	
	/**
	 * Draws two dashed lines crossing at the view centre, a solid dot at the crossing, and labels
	 * p, q and a "?" above the dot; it takes no parameters.
	 */
	private void drawLinesIntersection(Canvas canvas) throws Exception {
	 	if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla LINES_INTERSECTION");
	 	
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(190, 255, 255, 255);
		paint.setStrokeWidth(2.0f);
		paint.setAntiAlias(true);
		paint.setPathEffect(new DashPathEffect(new float[]{5,3}, 0));
		
		// Draw lines (dashed):
		Path path = new Path();
		// First line runs from (0.15w, 0.15h) to (0.85w, 0.85h); its midpoint is the view centre.
		path.moveTo(viewWidth*0.15f, viewHeight*0.15f);
		path.lineTo(viewWidth*0.85f, viewHeight*0.85f);
		// Second line runs from (0.75w, 0.15h) to (0.25w, 0.85h); its midpoint is also (0.5w,
		// 0.5h), which is where the dot below marks the intersection.
		path.moveTo(viewWidth*0.75f, viewHeight*0.15f);
		path.lineTo(viewWidth*0.25f, viewHeight*0.85f);
		canvas.drawPath(path, paint);
		
		// Intersection:
		paint.setPathEffect(null);
		paint.setARGB(255, 255, 255, 255);
		paint.setStyle(Paint.Style.FILL);
		// Dot radius follows scale, so it grows with the label dimension rather than with the
		// view.
		float radious = scale*4;
		canvas.drawCircle(viewWidth*0.5f, viewHeight*0.5f, radious, paint);
		
		// Draw labels:
 		float x, y;
 		// - p -
 		x = viewWidth*0.15f - paint.measureText("p")*0.5f;
 		y = viewHeight*0.15f + labelSize; 
 		drawLabel(canvas, new Paint(), "p", x, y, 0.15f*labelSize);
 		// - q -
 		x = viewWidth*0.75f - paint.measureText("B")*0.5f;
 		y = viewHeight*0.15f + labelSize; 
 		drawLabel(canvas, new Paint(), "q", x, y, 0.15f*labelSize);
 		// - ? - 
 		x = viewWidth*0.5f - paint.measureText("?")*0.5f;
 		y = viewHeight*0.5f - 2*labelSize; 
 		drawLabel(canvas, new Paint(), "?", x, y, 0.15f*labelSize);
	}
	
	/**
	 * Draws two solid lines as chords of a circle around the view centre, with point A at the
	 * midpoint of the first chord and labels q, p and A; it takes no parameters.
	 */
	private void drawParallelLines(Canvas canvas) throws Exception {
	 	if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla LINE_PARALLEL");
	 	
	 	Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(255, 255, 255, 255);
		paint.setStrokeWidth(2.0f);
		paint.setAntiAlias(true);
		
		// Draw lines:
		float r = Math.min(viewWidth, viewHeight)*(float)0.45;
		float x0 = viewWidth/2;
		float y0 = viewHeight/2;
	 	Path path = new Path();
	 	// First chord; its endpoints are reused below for A and for the q label.
	 	path.moveTo((float)(x0 + r*Math.sin(0.04999999701976776)), (float)(y0 + r*Math.cos(0.04999999701976776)));
	 	path.lineTo((float)(x0 + r*Math.sin(3.5915926565700254)), (float)(y0 + r*Math.cos(3.5915926565700254)));
	 	path.moveTo((float)(x0 + r*Math.sin(0.44999998807907104)), (float)(y0 + r*Math.cos(0.44999998807907104)));
	 	path.lineTo((float)(x0 + r*Math.sin(3.191592650609561)), (float)(y0 + r*Math.cos(3.191592650609561)));
 		canvas.drawPath(path, paint);
 		
 		// Draw points:
 		// - A -
 		float radious = scale*3.0f;
 		paint.setStyle(Paint.Style.FILL);
 		// The same midpoint expression is repeated for A's label further down, so changing the
 		// chord angles means changing all three places.
 		canvas.drawCircle(
 				(float)(x0 + 0.5*r*Math.sin(0.04999999701976776) + 0.5*r*Math.sin(3.5915926565700254)), 
 				(float)(y0 + 0.5*r*Math.cos(0.04999999701976776) + 0.5*r*Math.cos(3.5915926565700254)), 
 				radious, paint);
 		
 		// Draw labels:
 		// - q -
 		drawLabel(canvas, new Paint(), "q", (float)(x0 + r*Math.sin(3.5915926565700254)) - labelSize, (float)(y0 + r*Math.cos(3.5915926565700254)), 0.15f*labelSize);
 		// - p -
 		drawLabel(canvas, new Paint(), "p", (float)(x0 + r*Math.sin(3.191592650609561)) + 0.5f*labelSize, (float)(y0 + r*Math.cos(3.191592650609561)), 0.15f*labelSize);
 		// - A -
 		drawLabel(canvas, new Paint(), "A", 
 				(float)(x0 + 0.5*r*Math.sin(0.04999999701976776) + 0.5*r*Math.sin(3.5915926565700254)) - labelSize, 
 				(float)(y0 + 0.5*r*Math.cos(0.04999999701976776) + 0.5*r*Math.cos(3.5915926565700254)), 
 				0.15f*labelSize);
	}
	
	/**
	 * Draws two solid chords around the view centre with a marked angle wedge at the centre, a
	 * point A on the first chord's side, a small dot beside the centre and labels p, q and A; it
	 * takes no parameters.
	 */
	private void drawPerpendicularLines(Canvas canvas) throws Exception {
	 	if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla LINE_PERPENDICULAR");
	 	
	 	Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(255, 255, 255, 255);
		paint.setStrokeWidth(2.0f);
		paint.setAntiAlias(true);
		
		// Draw lines:
		float r = Math.min(viewWidth, viewHeight)*(float)0.45;
		float x0 = viewWidth/2;
		float y0 = viewHeight/2;
	 	Path path = new Path();
	 	path.moveTo((float)(x0 + r*Math.sin(0.15000000596046448)), (float)(y0 + r*Math.cos(0.15000000596046448)));
	 	path.lineTo((float)(x0 + r*Math.sin(3.2915926595502576)), (float)(y0 + r*Math.cos(3.2915926595502576)));
	 	path.moveTo((float)(x0 + r*Math.sin(1.720796332755361)), (float)(y0 + r*Math.cos(1.720796332755361)));
	 	path.lineTo((float)(x0 + r*Math.sin(-1.420796320834432)), (float)(y0 + r*Math.cos(-1.420796320834432)));
 		canvas.drawPath(path, paint);
 		
 		// Draw points:
 		// - A -
 		paint.setARGB(255, 255, 255, 255);
 		float radious = scale*3.0f;
 		paint.setStyle(Paint.Style.FILL);
 		// A sits on the ray from the centre toward the first chord's first endpoint, at 66% of the
 		// radius.
 		canvas.drawCircle(
 			(float)(x0 + 0.66*r*Math.sin(0.15000000596046448)), 
 			(float)(y0 + 0.66*r*Math.cos(0.15000000596046448)), 
 			radious, paint);
 		
 		radious = scale*2.0f;
 		paint.setARGB(255, 255, 255, 255);
 		paint.setStyle(Paint.Style.FILL);
 		// A smaller dot placed 7·scale pixels from the centre, inside the wedge of radius 14·scale
 		// drawn next.
 		canvas.drawCircle(
 			(float)(x0 + 7*scale*Math.sin(2.5061944961528093)), 
 			(float)(y0 + 7*scale*Math.cos(2.5061944961528093)), 
 			radious, paint); 
 		
 		// grey angle:
 		radious = scale*14;
 		// - szara wypełniona -
 		paint.setARGB(40, 255, 255, 255);
 		// The wedge is drawn twice with the same rectangle and angles: first as a faint filled
 		// sector, then as a thin outline with useCenter true, so both radii edges are stroked.
 		canvas.drawArc(
 				new RectF(x0 - radious, y0 - radious, x0 + radious, y0 + radious), 
 				-98.59437f, 90.0f, true, paint);
 		// - szara kreska -
 		paint.setARGB(220, 255, 255, 255);
 		paint.setStyle(Paint.Style.STROKE);
 		paint.setStrokeWidth(1.0f);
 		canvas.drawArc(
 				new RectF(x0 - radious, y0 - radious, x0 + radious, y0 + radious), 
 				-98.59437f, 90.0f, true, paint);
 		
 		// Draw labels:
 		// - p -
 		drawLabel(canvas, new Paint(), "p", 
 				(float)(x0 + r*Math.sin(1.720796332755361)), 
 				(float)(y0 + r*Math.cos(1.720796332755361)), 
 				0.15f*labelSize);
 		// - q -
 		drawLabel(canvas, new Paint(), "q", 
 				(float)(x0 + r*Math.sin(3.2915926595502576) + 0.5f*labelSize), 
 				(float)(y0 + r*Math.cos(3.2915926595502576)), 
 				0.15f*labelSize);
 		// - A -
 		drawLabel(canvas, new Paint(), "A", 
 				(float)(x0 + 0.66*r*Math.sin(0.15000000596046448) + 0.5f*labelSize), 
 				(float)(y0 + 0.66*r*Math.cos(0.15000000596046448) - 0.5f*labelSize), 
 				0.15f*labelSize);
	}
	
	/**
	 * Draws a right triangle with the right angle at the bottom-left corner, a right-angle mark,
	 * legs labelled a and b, and the hypotenuse labelled "c = ?"; it takes no parameters.
	 */
	private void drawRightTriangleSolveC(Canvas canvas) throws Exception {
		if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla PITAGORAS_C");
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(128, 255, 255, 255);
		paint.setAntiAlias(true);
		
		float width = (float) viewWidth * 0.4f;
		float height = (float) viewHeight * 0.3f;
		RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
	 	
	 	// Draw shapes
	 	Path path = new Path();
 		path.moveTo(rect.left, rect.bottom);
 		path.lineTo(rect.right, rect.bottom);
 		// The third vertex is directly above the first, which puts the right angle between the
 		// base and the left side.
 		path.lineTo(rect.left, rect.top);
 		path.lineTo(rect.left, rect.bottom);
	 		
	 	paint.setStrokeWidth(2.0f);
	 	paint.setARGB(160, 255, 255, 255);
 		canvas.drawPath(path, paint);
 		
 		paint.setStrokeWidth(2.0f);
 		paint.setARGB(160, 255, 255, 255);
 		// Draw std. square angle: 
 		{
 			float a = 16.0f*scale;
 			// The paint is still in stroke style here, so this draws a quarter arc of radius
 			// 16·scale from −90° (up) clockwise to 0° (right), spanning the corner between the two
 			// legs.
 			canvas.drawArc(
 				new RectF(rect.left - a, rect.bottom - a, rect.left + a, rect.bottom + a), 
				-90, 90, false, paint);
 			// Draw angle point:
 			float radious = scale*2.0f;
 			paint.setStyle(Paint.Style.FILL);
 			// The dot sits diagonally inside the corner at 0.4 of the arc radius on each axis,
 			// completing the right-angle mark.
 			canvas.drawCircle(
 				(rect.left + 0.4f*a), 
 				(rect.bottom - 0.4f*a), 
 				radious, paint);
 		}
 		
 		// Draw labels:
 		// - a -
 		{
 			float x = viewWidth/2 - 0.5f*paint.measureText("a");
 			float y = rect.bottom + 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
 		}
 		// - b -
 		{
 			float x = rect.left - paint.measureText("b") - 0.5f*labelSize;
 			float y = viewHeight/2 - 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), "b", x, y, 0.15f*labelSize);
 		}
 		// - c -
 		{
 			// The hypotenuse label is nudged right and up from the view centre so that it clears
 			// the slanted side.
 			float x = viewWidth/2 - paint.measureText("c = ?")*0.5f + 0.75f*labelSize;
 			float y = viewHeight/2 - 1.25f*labelSize;
 			drawLabel(canvas, new Paint(), "c = ?", x, y, 0.15f*labelSize);
 		}
	}
	
	/**
	 * Same right triangle as drawRightTriangleSolveC, but the base carries "a = ?" and the
	 * hypotenuse a plain "c".
	 */
	private void drawRightTriangleSolveA(Canvas canvas) throws Exception {
		if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla PITAGORAS_C");
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(128, 255, 255, 255);
		paint.setAntiAlias(true);
		
		float width = (float) viewWidth * 0.4f;
		float height = (float) viewHeight * 0.3f;
		RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
	 	
	 	// Draw shapes
	 	Path path = new Path();
 		path.moveTo(rect.left, rect.bottom);
 		path.lineTo(rect.right, rect.bottom);
 		path.lineTo(rect.left, rect.top);
 		path.lineTo(rect.left, rect.bottom);
	 		
	 	paint.setStrokeWidth(2.0f);
	 	paint.setARGB(160, 255, 255, 255);
 		canvas.drawPath(path, paint);
 		
 		paint.setStrokeWidth(2.0f);
 		paint.setARGB(160, 255, 255, 255);
 		// Draw std. square angle: 
 		{
 			float a = 16.0f*scale;
 			canvas.drawArc(
 				new RectF(rect.left - a, rect.bottom - a, rect.left + a, rect.bottom + a), 
				-90, 90, false, paint);
 			// Draw angle point:
 			float radious = scale*2.0f;
 			paint.setStyle(Paint.Style.FILL);
 			canvas.drawCircle(
 				(rect.left + 0.4f*a), 
 				(rect.bottom - 0.4f*a), 
 				radious, paint);
 		}
 		
 		// Draw labels:
 		// - a -
 		{
 			// The whole "a = ?" string is measured so that it stays centred under the base.
 			float x = viewWidth/2 - 0.5f*paint.measureText("a = ?");
 			float y = rect.bottom + 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), "a = ?", x, y, 0.15f*labelSize);
 		}
 		// - b -
 		{
 			float x = rect.left - paint.measureText("b") - 0.5f*labelSize;
 			float y = viewHeight/2 - 0.5f*labelSize;
 			drawLabel(canvas, new Paint(), "b", x, y, 0.15f*labelSize);
 		}
 		// - c -
 		{
 			float x = viewWidth/2 - paint.measureText("c")*0.5f + 0.5f*labelSize;
 			float y = viewHeight/2 - 1.0f*labelSize;
 			drawLabel(canvas, new Paint(), "c", x, y, 0.15f*labelSize);
 		}
	}
	
	/**
	 * Public entry point: sets the figure type and parameters and requests a redraw, or parks them
	 * until the view has a size; the parameter array is stored as given, not copied.
	 */
	public void draw(int type, float[] params) {
		// Computed from the resource on every call: a label dimension of 28 pixels gives scale 2.0
		// and labelSize 28.
		scale = (float)getResources().getDimensionPixelSize(R.dimen.function_label_size)/14;
		labelSize = getResources().getDimensionPixelSize(R.dimen.function_label_size);
		// Before the first onSizeChanged the width and height are still zero, so drawing now would
		// place everything at the origin.
		if (sizeKnown) {
			figureType = type;
			figureParams = params;
			invalidate();
		} else {
			// A later draw() before sizing replaces an earlier pending request; only the last one
			// survives.
			pendingFigureType = type;
			pendingFigureParams = params;
		}
	}
	
    /**
     * Each pass dispatches on figureType. Types 0 and 1 require exactly two parameters (a value
     * shown as r and a sweep in degrees), and every other type requires an empty array.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The bitmaps are decoded only when their field is null, so the resource cost is paid once
        // per view instance.
        if (fillPattern == null) fillPattern = BitmapFactory.decodeResource(getResources(), R.drawable.ui_geometry_fill_pattern);
        if (lightFillPattern == null) lightFillPattern = BitmapFactory.decodeResource(getResources(), R.drawable.ui_geometry_light_fill_pattern);
        
    	// The catch below swallows every exception, including wrong parameter counts, an unknown
    	// type and a null figureParams, so a failing figure draws nothing past the point where it
    	// threw.
    	try {
			switch (figureType) {
				case 0: {
					// Type 0 draws a circle with a highlighted arc, a faint sector, and labels for
					// r, the angle β and the unknown arc length.
					if (figureParams.length != 2) throw new Exception("Zła liczba parametrów dla ARC");
					float degrees = figureParams[1];
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					// Radius 0.38 of the shorter side leaves room for the arc label placed at 1.15
					// times the radius.
					float d = Math.min(viewWidth, viewHeight)*0.38f;
					RectF rect = new RectF(viewWidth/2 - d, viewHeight/2 - d, viewWidth/2 + d , viewHeight/2 + d);
				 	
					// Draw circle:
					canvas.drawCircle(viewWidth/2, viewHeight/2, d, paint);
					
					// Arc and labels appear only when both the sweep and the r value are non-zero;
					// otherwise just the grey circle is drawn.
					if (degrees != 0f && figureParams[0] != 0f) {
						// Draw arc:
						paint.setARGB(255, 255, 255, 255);
						paint.setStrokeWidth(3);
				 		canvas.drawArc(rect, -90, degrees, false, paint);
				 		paint.setStrokeWidth(2.0f);
				 		paint.setARGB(48, 255, 255, 255);
				 		canvas.drawArc(rect, -90, degrees, true, paint);
			 		
				 		// For a full 360° sweep the radius from the centre to the top is drawn
				 		// separately as a line.
				 		if (degrees == 360) {
				 			// (complete circle);
				 			canvas.drawLine(viewWidth/2, viewHeight/2, viewWidth/2, viewHeight/2 - d, paint);
				 		}
				    	// A third pass fills the sector with a nearly transparent white over the
				    	// faint stroked wedge.
				    	paint.setStyle(Paint.Style.FILL);
				    	paint.setARGB(10, 255, 255, 255);
				 		canvas.drawArc(rect, -90, degrees, true, paint);
				 		
				    	String label;
				    	float x, y;
				    	
				    	// The r label uses the shared paint; drawLabel then leaves that paint with
				    	// label text size and light colour, so the measureText calls that follow
				    	// measure at label size.
				    	label = "r"+"="+MathFormatter.fmt(figureParams[0]);
			 			x = viewWidth/2 - paint.measureText(label) - 0.5f*labelSize;
			 			y = viewHeight/2 - d/2;
			 			// Placed left of the vertical centre line, halfway up the radius.
			 			drawLabel(canvas, paint, label, x, y, 0.15f*labelSize);
			 			
			 			// Labels sit on the bisector of the arc (half of the angle).
			 			x = viewWidth/2 + 0.25f*d*(float)Math.sin(0.5*Math.PI*degrees/(180.0));
			 			// β/2 is measured clockwise from straight up; for β = 90 the label sits at
			 			// about (cx + 0.177d, cy − 0.177d).
			 			y = viewHeight/2 - 0.25f*d*(float)Math.cos(0.5*Math.PI*degrees/(180.0));
			 			label = "β="+MathFormatter.fmt(degrees)+"°";
			 			drawLabel(canvas, paint, label, x - paint.measureText(label)*0.5f, y - 0.5f*labelSize, 0.15f*labelSize);
			 			
				    	// The skew stays on the shared paint, so the arc label drawn next is
				    	// slanted.
				    	paint.setTextSkewX(-0.2f);
			 			// 1.15 times the radius puts the arc label just outside the circle on the
			 			// same bisector.
			 			x = viewWidth/2 + 1.15f*d*(float)Math.sin(0.5*Math.PI*degrees/(180.0));
			 			y = viewHeight/2 - 1.15f*d*(float)Math.cos(0.5*Math.PI*degrees/(180.0));
			 			// The abbreviation comes from a string resource, followed by "=?".
			 			label = getContext().getString(R.string.solution_geometry_arc_abbreviation)+"="+"?";
			 			drawLabel(canvas, paint, label, x - paint.measureText(label)*0.5f, y - 0.5f*labelSize, 0.15f*labelSize);
					}
				} break;
				case 1: {
					// Type 1 draws a circle with a filled sector of the given sweep and labels for
					// r and β, but no arc-length label.
					if (figureParams.length != 2) throw new Exception("Zła liczba parametrów dla PIE");
					float degrees = figureParams[1];
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					// A slightly larger radius than type 0, because no label sits outside the
					// circle here.
					float d = Math.min(viewWidth, viewHeight)*0.4f;
					RectF rect = new RectF(viewWidth/2 - d, viewHeight/2 - d, viewWidth/2 + d , viewHeight/2 + d);
				 	
					// Draw circle:
					canvas.drawCircle(viewWidth/2, viewHeight/2, d, paint);
					
					// Nothing beyond the circle outline is drawn when either parameter is 0.
					if (degrees != 0f && figureParams[0] != 0f) {
						// Draw arc:
						paint.setStrokeWidth(2.0f);
						paint.setARGB(160, 255, 255, 255);
				 		canvas.drawArc(rect, -90, degrees, true, paint);
				 		if (degrees == 360) {
				 			canvas.drawLine(viewWidth/2, viewHeight/2, viewWidth/2, viewHeight/2 - d, paint);
				 		}
				 		
				 		// The sector is filled with the heavier pattern.
				 		BitmapShader shader = new BitmapShader(fillPattern, TileMode.REPEAT, TileMode.REPEAT);
				    	paint.setStyle(Paint.Style.FILL);
				    	paint.setShader(shader);
				 		canvas.drawArc(rect, -90, degrees, true, paint);
				 		paint.setShader(null);
				 		
				    	String label;
				    	float x, y;
				    	
				    	// The label placement mirrors type 0: r to the left of the centre, β on
				    	// the bisector at a quarter of the radius.
				    	label = "r"+"="+MathFormatter.fmt(figureParams[0]);
			 			x = viewWidth/2 - paint.measureText(label) - 0.5f*labelSize;
			 			y = viewHeight/2 - d/2;
			 			drawLabel(canvas, paint, label, x, y, 0.15f*labelSize);
			 			
			 			x = viewWidth/2 + 0.25f*d*(float)Math.sin(0.5*Math.PI*degrees/(180.0));
			 			y = viewHeight/2 - 0.25f*d*(float)Math.cos(0.5*Math.PI*degrees/(180.0));
			 			label = "β="+MathFormatter.fmt(degrees)+"°";
			 			drawLabel(canvas, paint, label, x - paint.measureText(label)*0.5f, y - 0.5f*labelSize, 0.15f*labelSize);
					}
				} break;
				case 2: {
					// Type 2 draws a square of side 0.66·min, centred, filled with the heavier
					// pattern and labelled a underneath.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla SQUARE");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					// d is half the side, so the square spans 2d in both directions.
					float d = Math.min(viewWidth, viewHeight)*0.33f;
					RectF rect = new RectF(viewWidth/2 - d, viewHeight/2 - d, viewWidth/2 + d , viewHeight/2 + d);
				 	
					// Draw rectangle:
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawRect(rect, paint);
			 		
			 		BitmapShader shader = new BitmapShader(fillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawRect(rect, paint);
			 		paint.setShader(null);
			 		
			 		drawLabel(canvas, paint, "a", viewWidth/2 - paint.measureText("a")*0.5f, rect.bottom + 0.5f*labelSize, 0.15f*labelSize);
				} break;
				case 3: {
					// Type 3 draws a rectangle covering 80% of the width and 50% of the height,
					// labelled a on the right and b underneath.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla RECTANGLE");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					// Width and height are independent fractions of the view, so the shape follows
					// the view's aspect ratio.
					float width = (float) viewWidth * 0.4f;
					float height = (float) viewHeight * 0.25f;
					RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
				 	
				 	// Draw rectangle:
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawRect(rect, paint);
			 		
			 		BitmapShader shader = new BitmapShader(fillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawRect(rect, paint);
			 		paint.setShader(null);
			 		
			 		// Draw labels:
			 		drawLabel(canvas, new Paint(), "a", rect.right + 0.5f*labelSize, viewHeight/2 - 0.5f*labelSize, 0.15f*labelSize);
			 		drawLabel(canvas, new Paint(), "b", viewWidth/2 - paint.measureText("b"), rect.bottom + 0.5f*labelSize, 0.15f*labelSize);
				} break;
				case 4: {
					// Type 4 draws a parallelogram with a dashed height from its top-left vertex
					// and labels a and h.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla PARALLELOGRAM");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float width = (float) viewWidth * 0.35f;
					float height = (float) viewHeight * 0.25f;
					// The bottom edge is shifted left by slope and the top edge right by slope, so
					// the sides lean by 2·slope over the full height.
					float slope = (float) viewWidth * 0.10f;
					RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
				 	
					// Draw rectangle:
				 	Path path = new Path();
			 		// The path starts at the bottom-left vertex and returns to it, giving a closed
			 		// outline.
			 		path.moveTo(rect.left - slope, rect.bottom);
			 		path.lineTo(rect.right - slope, rect.bottom);
			 		path.lineTo(rect.right + slope, rect.top);
			 		path.lineTo(rect.left + slope, rect.top);
			 		path.lineTo(rect.left - slope, rect.bottom);
				 		
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawPath(path, paint);
			 		
			 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawPath(path, paint);
			 		paint.setShader(null);
			 		
			 		// Draw height:
			 		paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(190, 255, 255, 255);
					paint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));
			 		
			 		path = new Path();
			 		// The height drops straight down from the top-left vertex (left + slope, top)
			 		// to the bottom line.
			 		path.moveTo(rect.left + slope, rect.top);
			 		path.lineTo(rect.left + slope, rect.bottom);
			 		canvas.drawPath(path, paint);
			 		paint.setPathEffect(null);
			 		
			 		// Draw labels:
			 		float x, y;
			 		// - a -
			 		x = rect.left - slope + rect.width()*0.5f - paint.measureText("a");
			 		y = rect.bottom + 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
			 		// - h -
			 		x = rect.left + slope + 0.5f*labelSize;
			 		y = viewHeight/2 - 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "h", x, y, 0.15f*labelSize);
				} break;
				case 5: {
					// Type 5 draws a rhombus with both diagonals dashed, a right-angle mark where
					// they cross and labels d1 and d2.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla RHOMB");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float x0 = viewWidth/2;
					float y0 = viewHeight/2;
					// diag is the long half-diagonal; the short one is half of it, so the shape
					// fits within ±0.45·min of the centre.
					float diag = Math.min(viewWidth, viewHeight)*0.45f;
				 	
					// Draw rhomb:
				 	Path path = new Path();
			 		// Vertices in order: top-right, upper-left at half distance, bottom-left,
			 		// lower-right at half distance. The long diagonal runs along (1, −1), the
			 		// short one along (1, 1), and the two cross at a right angle at the centre.
			 		path.moveTo(x0 + diag, y0 - diag);
			 		path.lineTo(x0 - diag*0.5f, y0 - diag*0.5f);
			 		path.lineTo(x0 - diag, y0 + diag);
			 		path.lineTo(x0 + diag*0.5f, y0 + diag*0.5f);
			 		path.lineTo(x0 + diag, y0 - diag);
				 		
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(190, 255, 255, 255);
			 		canvas.drawPath(path, paint);
			 		
			 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawPath(path, paint);
			 		paint.setShader(null);
			 		
			 		// Draw diagonal lines:
			 		paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(160, 255, 255, 255);
					paint.setPathEffect(new DashPathEffect(new float[]{5,5}, 8));
			 		
			 		path = new Path();
			 		// Both diagonals go into one path, each started by its own moveTo; the dash
			 		// pattern has a phase of 8.
			 		path.moveTo(x0 + diag, y0 - diag);
			 		path.lineTo(x0 - diag, y0 + diag);
			 		path.moveTo(x0 - diag*0.5f, y0 - diag*0.5f);
			 		path.lineTo(x0 + diag*0.5f, y0 + diag*0.5f);
			 		canvas.drawPath(path, paint);
			 		paint.setPathEffect(null);
			 		
			 		// Draw middle seg angles:
			 		float radious = scale*16.0f;
			 		// Android angles run clockwise from +x, so 45° to 135° is the lower quarter
			 		// between the two diagonals, at radius 16·scale.
			 		canvas.drawArc(
			 				new RectF(x0 - radious, y0 - radious, x0 + radious, y0 + radious), 
							45.0f, 90.0f, false, paint);
			 		// Draw angle point:
			 		radious = scale*2.0f;
			 		paint.setStyle(Paint.Style.FILL);
			 		// 0.5·radious·8 equals 8·scale, half of the arc radius, which puts the dot
			 		// straight below the centre inside the marked angle.
			 		canvas.drawCircle(x0, y0 + 0.5f*radious*8, radious, paint);
			 		
			 		// Draw labels:
			 		float x, y;
			 		// - d1 -
			 		x = x0 - 0.25f*diag - paint.measureText("d1")*0.5f;
			 		y = y0 - 0.25f*diag - labelSize*0.5f;
			 		drawLabel(canvas, new Paint(), "d1", x, y, 0.15f*labelSize);
			 		// - d2 -
			 		x = x0 + 0.5f*diag - paint.measureText("d2")*0.5f;
			 		y = y0 - 0.5f*diag - labelSize*0.5f;
			 		drawLabel(canvas, new Paint(), "d2", x, y, 0.15f*labelSize);
				} break;
				case 6: {
					// Type 6 draws a trapezoid with a wider bottom, a dashed height and labels a,
					// b and h.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla TRAPEZOID");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float width = (float) viewWidth * 0.35f;
					float height = (float) viewHeight * 0.25f;
					// The bottom extends slope past both sides of the rectangle, while the top
					// runs from rect.left to right − slope/2, so the two slanted sides differ.
					float slope = (float) viewWidth * 0.1f;
					RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
				 	
					// Draw trapezoid:
				 	Path path = new Path();
			 		// The outline goes bottom-left, bottom-right, top-right, top-left and back.
			 		path.moveTo(rect.left - slope, rect.bottom);
			 		path.lineTo(rect.right + slope, rect.bottom);
			 		path.lineTo(rect.right - 0.5f*slope, rect.top);
			 		path.lineTo(rect.left, rect.top);
			 		path.lineTo(rect.left - slope, rect.bottom);
				 		
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawPath(path, paint);
			 		
			 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawPath(path, paint);
			 		paint.setShader(null);
			 		
			 		// Draw height:
			 		paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(190, 255, 255, 255);
					paint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));
			 		
			 		path = new Path();
			 		// The height is dropped from the top-left vertex, which lies exactly on
			 		// rect.left.
			 		path.moveTo(rect.left, rect.top);
			 		path.lineTo(rect.left, rect.bottom);
			 		canvas.drawPath(path, paint);
			 		paint.setPathEffect(null);
			 		
			 		// Draw labels:
			 		float x, y;
			 		// - a -
			 		x = viewWidth/2 - paint.measureText("a")*0.5f;
			 		y = rect.bottom + 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
			 		// - b -
			 		x = viewWidth/2 - paint.measureText("b")*0.5f;
			 		// The b label sits above the top edge, offset by one and a half label heights
			 		// so that its box clears the line.
			 		y = rect.top - 1.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "b", x, y, 0.15f*labelSize);
			 		// - h -
			 		x = rect.left + 0.5f*labelSize;
			 		y = viewHeight/2 - 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "h", x, y, 0.15f*labelSize);
				} break;
				case 7: {
					// Type 7 draws the same triangle as drawTriangleWithLabels, adds a dashed
					// height from the apex and labels the base a and the height h.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla TRIANGLE");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float width = (float) viewWidth * 0.4f;
					float height = (float) viewHeight * 0.3f;
					float slope = (float) viewWidth * 0.25f;
					RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
				 	
					// Draw triangle:
				 	Path path = new Path();
			 		path.moveTo(rect.left, rect.bottom);
			 		path.lineTo(rect.right, rect.bottom);
			 		path.lineTo(rect.left + slope, rect.top);
			 		path.lineTo(rect.left, rect.bottom);
				 		
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawPath(path, paint);
			 		
			 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawPath(path, paint);
			 		paint.setShader(null);
			 		
			 		// Draw height:
			 		paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(190, 255, 255, 255);
					paint.setPathEffect(new DashPathEffect(new float[]{5,5}, 0));
			 		
			 		path = new Path();
			 		// The apex is at (left + slope, top), so the height is a vertical line at that
			 		// x.
			 		path.moveTo(rect.left + slope, rect.top);
			 		path.lineTo(rect.left + slope, rect.bottom);
			 		canvas.drawPath(path, paint);
			 		paint.setPathEffect(null);
			 		
			 		// Draw labels:
			 		float x, y;
			 		// - a -
			 		x = rect.left - slope + rect.width()*0.5f - paint.measureText("a");
			 		y = rect.bottom + 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
			 		// - h -
			 		x = rect.left + slope + 0.5f*labelSize;
			 		y = viewHeight/2 - 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "h", x, y, 0.15f*labelSize);
				} break;
				case 8: {
					drawEquilateralTriangle(canvas);
				} break;
				case 9: {
					// Type 9 draws the right triangle of types 18 and 19 with only the legs
					// labelled a and b.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla TRIANGLE_RIGHT");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float width = (float) viewWidth * 0.4f;
					float height = (float) viewHeight * 0.3f;
					RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
				 	
					// Draw triangle:
				 	Path path = new Path();
			 		path.moveTo(rect.left, rect.bottom);
			 		path.lineTo(rect.right, rect.bottom);
			 		path.lineTo(rect.left, rect.top);
			 		path.lineTo(rect.left, rect.bottom);
				 		
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawPath(path, paint);
			 		
			 		BitmapShader filler = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(filler);
			 		canvas.drawPath(path, paint);
			 		
			 		// Draw std. square angle: 
			 		{
			 			float a = 16.0f*scale;
			 			// The fill shader must be cleared before the right-angle arc, otherwise
			 			// the arc would be painted with the bitmap.
			 			paint.setShader(null);
			 			paint.setStyle(Paint.Style.STROKE);
			 			canvas.drawArc(
			 				new RectF(rect.left - a, rect.bottom - a, rect.left + a, rect.bottom + a), 
							-90, 90, false, paint);
			 			// Draw angle point:
			 			float radious = scale*2.0f;
			 			paint.setStyle(Paint.Style.FILL);
			 			canvas.drawCircle(
			 				(rect.left + 0.4f*a), 
			 				(rect.bottom - 0.4f*a), 
			 				radious, paint);
			 		}
			 		
			 		// Draw labels:
			 		float x, y;
			 		// - a -
			 		x = viewWidth/2 - 0.5f*paint.measureText("a");
			 		y = rect.bottom + 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
			 		// - b -
			 		x = rect.left - paint.measureText("b") - 0.5f*labelSize;
			 		y = viewHeight/2 - 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "b", x, y, 0.15f*labelSize);
				} break;
				case 10: {
					// Type 10 draws the general triangle with the angle β at the bottom-left
					// vertex marked by an arc and labelled.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla TRIANGLE_ANGLE");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(128, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float width = (float) viewWidth * 0.4f;
					float height = (float) viewHeight * 0.3f;
					float slope = (float) viewWidth * 0.25f;
					RectF rect = new RectF(viewWidth/2 - width, viewHeight/2 - height , viewWidth/2 + width, viewHeight/2 + height);
				 	
					// Draw triangle:
				 	Path path = new Path();
			 		path.moveTo(rect.left, rect.bottom);
			 		path.lineTo(rect.right, rect.bottom);
			 		path.lineTo(rect.left + slope, rect.top);
			 		path.lineTo(rect.left, rect.bottom);
				 		
				 	paint.setStrokeWidth(2.0f);
				 	paint.setARGB(160, 255, 255, 255);
			 		canvas.drawPath(path, paint);
			 		
			 		BitmapShader shader = new BitmapShader(lightFillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	paint.setShader(shader);
			 		canvas.drawPath(path, paint);
			 		paint.setShader(null);
			 		
			 		// Draw angle:
		 			double th = Math.pow(slope, 2);
		 			double tb = Math.pow(2*height, 2);
		 			// β = acos(slope / side length); for a 400×300 view, slope 100 and rise 180
		 			// give a length of about 205.9, a cosine of about 0.486 and β of about 61°.
		 			float beta = (float)Math.acos(slope/Math.sqrt(tb + th));
		 			float a = 24.0f*scale;
		 			
		 			paint.setShader(null);
		 			paint.setStyle(Paint.Style.STROKE);
		 			// β is turned into degrees; starting at −β and sweeping +β traces from the
		 			// left side clockwise down to the base at 0°, with a radius of 24·scale.
		 			canvas.drawArc(
		 				new RectF(rect.left - a, rect.bottom - a, rect.left + a, rect.bottom + a), 
						-(float)(180.0f*beta/Math.PI), (float)(180.0f*beta/Math.PI), false, paint);
			 		
			 		// Draw labels:
			 		float x, y;
			 		// - a -
			 		x = viewWidth/2 - 0.5f*paint.measureText("a");
			 		y = rect.bottom + 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "a", x, y, 0.15f*labelSize);
			 		// - b -
			 		x = 0.5f*(rect.left + rect.left + slope) - paint.measureText("b") - 0.5f*labelSize*2;
			 		y = 0.5f*(rect.bottom + rect.top) - 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "b", x, y, 0.15f*labelSize);
			 		// - β -
			 		x = rect.left + 1.5f*a*(float)Math.cos(beta/2) - 0.5f*paint.measureText("β");
			 		y = rect.bottom - 1.5f*a*(float)Math.sin(beta/2) - 0.5f*labelSize;
			 		drawLabel(canvas, new Paint(), "β", x, y, 0.15f*labelSize);
				} break;
				case 11: {
					// The edge labels are passed as a for the base, c for the left side and b for
					// the right side.
					drawTriangleWithLabels(canvas, "a", "c", "b");
				} break;
				case 12: {
					// Type 12 draws points A and B on a dashed line that runs corner to corner,
					// and labels the line p.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla LINE_FROM_POINT");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.FILL);
					paint.setARGB(255, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float radious = scale*4.0f;
					canvas.drawCircle(viewWidth*0.15f, viewHeight*0.15f, radious, paint);
					canvas.drawCircle(viewWidth*0.85f, viewHeight*0.85f, radious, paint);
					
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(190, 255, 255, 255);
					paint.setStrokeWidth(2.0f);
					paint.setPathEffect(new DashPathEffect(new float[]{5,3}, 0));
					
					Path path = new Path();
					// The line spans the whole view diagonal, and A at 0.15 and B at 0.85 of the
					// size both lie on it.
					path.moveTo(0, 0);
					path.lineTo(viewWidth, viewHeight);
					canvas.drawPath(path, paint);
					paint.setPathEffect(null);
					
					drawLabel(canvas, new Paint(), "A", 0.15f*viewWidth - 0.5f*paint.measureText("A"), 0.15f*viewHeight + 0.5f*labelSize, 0.15f*labelSize);
	 				drawLabel(canvas, new Paint(), "B", 0.85f*viewWidth - 0.5f*paint.measureText("B"), 0.85f*viewHeight - 1.5f*labelSize, 0.15f*labelSize);
	 				drawLabel(canvas, new Paint(), "p", 0.5f*viewWidth - 0.5f*paint.measureText("p"), 0.5f*viewHeight - 1.5f*labelSize, 0.15f*labelSize);
				} break;
				case 13: {
					// Type 13 draws the segment AB with its midpoint S as a third dot at the view
					// centre.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla LINE_SEGMENT_CENTER");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.FILL);
					paint.setARGB(255, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float radious = scale*4.0f;
					canvas.drawCircle(viewWidth*0.15f, viewHeight*0.15f, radious, paint);
					canvas.drawCircle(viewWidth*0.85f, viewHeight*0.85f, radious, paint);
					// (0.5w, 0.5h) is exactly halfway between (0.15w, 0.15h) and (0.85w, 0.85h).
					canvas.drawCircle(viewWidth*0.5f, viewHeight*0.5f, radious, paint);
					
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(190, 255, 255, 255);
					paint.setStrokeWidth(2.0f);
					canvas.drawLine(viewWidth*0.15f, viewHeight*0.15f, viewWidth*0.85f, viewHeight*0.85f, paint);
					paint.setPathEffect(null);
					
					drawLabel(canvas, new Paint(), "A", 0.15f*viewWidth - 0.5f*paint.measureText("A"), 0.15f*viewHeight + 0.5f*labelSize, 0.15f*labelSize);
	 				drawLabel(canvas, new Paint(), "B", 0.85f*viewWidth - 0.5f*paint.measureText("B"), 0.85f*viewHeight - 1.5f*labelSize, 0.15f*labelSize);
	 				drawLabel(canvas, new Paint(), "S", 0.5f*viewWidth - 0.5f*paint.measureText("S"), 0.5f*viewHeight - 1.5f*labelSize, 0.15f*labelSize);
				} break;
				case 14: {
					// Type 14 draws points A and B joined by a dashed segment labelled d.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla POINTS_DISTANCE");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.FILL);
					paint.setARGB(255, 255, 255, 255);
					paint.setAntiAlias(true);
					
					float radious = scale*4.0f;
					canvas.drawCircle(viewWidth*0.15f, viewHeight*0.15f, radious, paint);
					canvas.drawCircle(viewWidth*0.85f, viewHeight*0.85f, radious, paint);
					
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(190, 255, 255, 255);
					paint.setStrokeWidth(2.0f);
					// The dash pattern is 3 on, 3 off, finer than the 5/3 used for the lines in
					// types 12 and 15.
					paint.setPathEffect(new DashPathEffect(new float[]{3,3}, 0));
					
					Path path = new Path();
					path.moveTo(viewWidth*0.15f, viewHeight*0.15f);
					path.lineTo(viewWidth*0.85f, viewHeight*0.85f);
					canvas.drawPath(path, paint);
					paint.setPathEffect(null);
					
					drawLabel(canvas, new Paint(), "A", 0.15f*viewWidth - 0.5f*paint.measureText("A"), 0.15f*viewHeight + 0.5f*labelSize, 0.15f*labelSize);
	 				drawLabel(canvas, new Paint(), "B", 0.85f*viewWidth - 0.5f*paint.measureText("B"), 0.85f*viewHeight - 1.5f*labelSize, 0.15f*labelSize);
	 				drawLabel(canvas, new Paint(), "d", 0.5f*viewWidth - 0.5f*paint.measureText("d"), 0.5f*viewHeight - 1.5f*labelSize, 0.15f*labelSize);
				} break;
				case 15: {
					drawLinesIntersection(canvas);
				} break;
				case 16: {
					drawParallelLines(canvas);
				} break;
				case 17: {
					drawPerpendicularLines(canvas);
				} break;
				case 18: {
					drawRightTriangleSolveC(canvas);
				} break;
				case 19: {
					drawRightTriangleSolveA(canvas);
				} break;
				// Type 20 reuses the triangle with no labels at all.
				case 20: {
					// Herons formula:
					drawTriangleWithLabels(canvas, null, null, null);
				} break;
				case 21: {
					// Type 21 draws a circle with a radius line to the right, a faint patterned
					// fill and an r label.
					if (figureParams.length != 0) throw new Exception("Zła liczba parametrów dla CIRCLE");
					
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.STROKE);
					paint.setARGB(180, 255, 255, 255);
					paint.setStrokeWidth(2.0f);
					paint.setAntiAlias(true);
				 	
					float r = Math.min(viewWidth, viewHeight)*0.4f;
					
					// Draw circle:
				 	canvas.drawCircle(viewWidth/2, viewHeight/2, r, paint);
				 	paint.setStrokeWidth(1);
				 	// The radius is drawn horizontally from the centre to the right edge of the
				 	// circle, one pixel wide.
				 	canvas.drawLine(viewWidth/2, viewHeight/2, viewWidth/2 + r, viewHeight/2, paint);
				 	
				 	BitmapShader shader = new BitmapShader(fillPattern, TileMode.REPEAT, TileMode.REPEAT);
			    	paint.setStyle(Paint.Style.FILL);
			    	// setAlpha changes only the alpha of the earlier ARGB colour, so the bitmap
			    	// fill is drawn faint.
			    	paint.setAlpha(40);
			    	paint.setShader(shader);
			    	canvas.drawCircle(viewWidth/2, viewHeight/2, r, paint);
			 		paint.setShader(null);
				 			
			 		// Draw labels:
				 	drawLabel(canvas, paint, "r", (float) (viewWidth/2 + r*0.45), viewHeight/2 + 0.5f*labelSize, 0.15f*labelSize);
				} break;
				
				// Any type outside 0 to 21 throws here, and the catch below turns that into an
				// empty view.
				default: throw new Exception("Nie podano trybu rysowania");
			}
    	} catch (Exception e) {
    		// Drawing errors are ignored.
    	}
    }
    
    /**
     * Records the new size and, on the first call only, moves a pending draw() request into the
     * active fields and asks for a redraw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	
    	// The width and height are read back from the view; onDraw and every draw helper position
    	// figures from these fields.
    	viewWidth = getWidth();
    	viewHeight = getHeight();
    	
    	// Later size changes only update the dimensions and keep the current figure.
    	if (!sizeKnown) {
    		sizeKnown = true;
    		// When the request parked before sizing has null parameters, sizeKnown still becomes
    		// true but no figure is set.
    		if (pendingFigureParams != null) {
    			figureParams = pendingFigureParams;
    			figureType = pendingFigureType;
    			invalidate();
    		}
    	}
    }

}
