/*
 * Tests the function exercise screens under Robolectric. The plotting tests capture what a plotter
 * draws on a RecordingCanvas. Each test maps plot coordinates to pixels with the plotter's bounds
 * and size, then checks that a recorded opaque line passes within 2 px of points known to lie on
 * the curve. The custom plot swaps a proxy SurfaceHolder into the plotter so every posted frame is
 * kept. The text exercises enter expressions, then check the end of the solution text, or check
 * that solve returns null and a toast shows the expected message.
 */
package com.tortavex.emathematician.exercise.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.exercise.core.Plotter2D;
import com.tortavex.emathematician.exercise.core.plotter.FunctionPlotter;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {

	/** Keeps the opaque lines (the curves) and the dots drawn on it. */
	static final class RecordingCanvas extends Canvas {
		/**
		 * Endpoints x0, y0, x1, y1 of each opaque line, in canvas pixels.
		 */
		final List<float[]> lines = new ArrayList<float[]>();
		/**
		 * Centre x, y of every circle drawn, whatever its paint.
		 */
		final List<float[]> dots = new ArrayList<float[]>();

		RecordingCanvas() {
			// Gives the canvas a real 1×1 backing store; the overridden calls below only record
			// and never paint.
			super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
			// Shifting the ARGB colour right by 24 leaves the alpha byte, so only fully opaque
			// paints (alpha 255) are kept and lines in translucent paints are ignored.
			if (paint.getColor() >>> 24 == 255) lines.add(new float[]{x0, y0, x1, y1});
		}

		@Override
		public void drawCircle(float x, float y, float radius, Paint paint) {
			dots.add(new float[]{x, y});
		}

		/** Whether a curve line passes within 2 px of the point (x, y) of a plot with these bounds and size. */
		boolean curveThrough(RectF bounds, int width, int height, float x, float y) {
			// Maps the plot point to pixels: px=(x−left)/width·W and py=(y−top)/height·H, both
			// measured from the bounds' left and top edges.
			float px = (x - bounds.left) / bounds.width() * width, py = -(bounds.top - y) / bounds.height() * height;
			for (float[] l : lines) {
				float dx = l[2] - l[0], dy = l[3] - l[1];
				// t projects the point onto the segment and is clamped to [0,1], so the nearest
				// point stays on the segment; a zero-length segment uses t=0 to avoid dividing by
				// zero.
				float t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, ((px - l[0]) * dx + (py - l[1]) * dy) / (dx * dx + dy * dy)));
				if (Math.hypot(l[0] + t * dx - px, l[1] + t * dy - py) < 2) return true;
			}
			return false;
		}
	}

	private static Object field(Object object, String name) throws Exception {
		// getDeclaredField searches only the runtime class itself, so the field must be declared
		// there and not on a superclass.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/** Checks what the 2D plotter holds ("mode [params]"), then draws it on a recording canvas. */
	private static RecordingCanvas draw(Plotter2D plotter, String held) throws Exception {
		// Arrays.toString prints floats with a decimal part, so mode 1 with params {2, -1} must
		// read "1 [2.0, -1.0]".
		assertEquals(held, field(plotter, "mode") + " " + Arrays.toString((float[]) field(plotter, "params")));
		RecordingCanvas canvas = new RecordingCanvas();
		plotter.draw(canvas);
		return canvas;
	}

	private static boolean curveThrough(Plotter2D plotter, RecordingCanvas canvas, float x, float y) {
		return canvas.curveThrough(plotter.getPlotBounds(), plotter.getWidth(), plotter.getHeight(), x, y);
	}

	/** Whether the curve on the surface (of the size the plotter was told) that it posted last passes through (x, y). */
	private static boolean curveThrough(FunctionPlotter plotter, List<RecordingCanvas> posted, float x, float y) throws Exception {
		// Uses only the newest posted frame, sized by the plotter's viewWidth and viewHeight
		// fields rather than by the view.
		return posted.get(posted.size() - 1).curveThrough(plotter.getPlotAreaBound(),
				(Integer) field(plotter, "viewWidth"), (Integer) field(plotter, "viewHeight"), x, y);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void slide(Activity activity, int id, int progress) {
		((SeekBar) activity.findViewById(id)).setProgress(progress);
	}

	private static void press(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs work the click posted to the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@Config(qualifiers = "h720dp")
	public void customPlotDrawsTheCurveZoomsAndRejectsWhatExp4jCannotRead() throws Exception {
		// Makes AsyncTask work run on the calling thread, so results are in place when press
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		FunctionPlotCustomActivity activity = ExerciseScreen.open(FunctionPlotCustomActivity.class);
		FunctionPlotter plotter = (FunctionPlotter) activity.findViewById(R.id.functionPlotter1);
		// Synchronized because the proxy adds frames from the drawing thread while the test thread
		// reads the list.
		List<RecordingCanvas> posted = Collections.synchronizedList(new ArrayList<RecordingCanvas>());
		// lockCanvas hands out a fresh recording canvas and unlockCanvasAndPost keeps it; every
		// other call returns null.
		SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) return new RecordingCanvas();
					if (method.getName().equals("unlockCanvasAndPost")) posted.add((RecordingCanvas) args[0]);
					return null;
				});
		// Replaces the plotter's private holder so its frames reach the proxy instead of a real
		// surface.
		Field holder = FunctionPlotter.class.getDeclaredField("holder");
		holder.setAccessible(true);
		holder.set(plotter, surface);
		plotter.surfaceChanged(surface, PixelFormat.TRANSPARENT, plotter.getWidth(), plotter.getHeight());
		// Polls up to 500 × 10 ms, that is 5 s, for the first frame.
		for (int i = 0; posted.isEmpty() && i < 500; i++) Thread.sleep(10); // axes and grid, drawn on a thread
		assertEquals(1, posted.size());
		View zoomIn = activity.findViewById(R.id.imageButton1), zoomOut = activity.findViewById(R.id.imageButton2);
		// Both zoom buttons stay disabled until a curve has been plotted.
		assertFalse(zoomIn.isEnabled() || zoomOut.isEnabled());

		press(activity, R.id.button1);
		assertTrue(curveThrough(plotter, posted, 0.5f, 3f) && curveThrough(plotter, posted, -1f, 1.5f));
		// A second surfaceChanged with the same size must leave the adjusted bounds unchanged.
		RectF trimmed = new RectF(plotter.getPlotAreaBound());
		plotter.surfaceChanged(surface, PixelFormat.TRANSPARENT, plotter.getWidth(), plotter.getHeight());
		assertEquals(trimmed, plotter.getPlotAreaBound());
		assertTrue(zoomIn.isEnabled() && zoomOut.isEnabled() && activity.findViewById(R.id.button1).isEnabled());

		ExerciseScreen.type(activity, R.id.editText1, "sin(x)");
		press(activity, R.id.button1);
		assertTrue(curveThrough(plotter, posted, (float) Math.PI / 2, 1f) && curveThrough(plotter, posted, -(float) Math.PI / 2, -1f));

		ExerciseScreen.type(activity, R.id.editText1, "ln(x)");
		press(activity, R.id.button1);
		assertTrue(curveThrough(plotter, posted, (float) Math.E, 1f));

		// Three zoom-ins reach the limit at left=-0.6; six zoom-outs then reach -38.4, which is
		// -0.6·2⁶, consistent with a factor of 2 for each step.
		for (int i = 0; i < 3; i++) press(activity, R.id.imageButton1);
		assertFalse(zoomIn.isEnabled());
		assertTrue(zoomOut.isEnabled());
		assertEquals(-0.6f, plotter.getPlotAreaBound().left, 1e-6);
		for (int i = 0; i < 6; i++) press(activity, R.id.imageButton2);
		assertTrue(zoomIn.isEnabled());
		assertFalse(zoomOut.isEnabled());
		assertEquals(-38.4f, plotter.getPlotAreaBound().left, 1e-4);

		// "2x" has no operator; the test expects a toast, no new frame and both zoom buttons
		// disabled again.
		ExerciseScreen.type(activity, R.id.editText1, "2x");
		int drawn = posted.size();
		press(activity, R.id.button1);
		assertEquals(activity.getString(R.string.message_invalid_function_of_x), ShadowToast.getTextOfLatestToast());
		assertEquals(drawn, posted.size());
		assertFalse(zoomIn.isEnabled() || zoomOut.isEnabled());
	}

	@Test
	public void linearPlotFollowsTheSeekBars() throws Exception {
		Activity activity = ExerciseScreen.open(FunctionLinearActivity.class);
		assertEquals("y=x+1", text(activity, R.id.textView2));
		// Progress 12 and 6 must give a=2 and b=-1, that is y=2x-1.
		slide(activity, R.id.seekBar1, 12);
		slide(activity, R.id.seekBar2, 6);
		assertEquals("y=2x-1", text(activity, R.id.textView2));
		assertEquals("a=2", text(activity, R.id.textViewHeader));
		assertEquals("b=-1", text(activity, R.id.textView4));
		Plotter2D plotter = (Plotter2D) activity.findViewById(R.id.plotterD1);
		RecordingCanvas canvas = draw(plotter, "1 [2.0, -1.0]");
		// y=2x-1 has its root at x=0.5 and passes through (2,3).
		assertTrue(curveThrough(plotter, canvas, 0.5f, 0f) && curveThrough(plotter, canvas, 2f, 3f));
	}

	@Test
	public void quadraticPlotNeedsANonZeroA() throws Exception {
		Activity activity = ExerciseScreen.open(FunctionQuadraticActivity.class);
		Plotter2D plotter = (Plotter2D) activity.findViewById(R.id.plotterD1);
		// Progress 8 gives a=0, so the label shows the non-zero-a message and no opaque line is
		// drawn.
		slide(activity, R.id.seekBar1, 8);
		assertEquals(activity.getString(R.string.message_functions_quad_plot_provide_non_zero_a), text(activity, R.id.textView2));
		assertTrue(draw(plotter, "2 [0.0, -3.0, 2.0]").lines.isEmpty());
		slide(activity, R.id.seekBar1, 10);
		slide(activity, R.id.seekBar2, 2);
		slide(activity, R.id.seekBar3, 12);
		// The label writes the square as a plain "x2".
		assertEquals("y=x2-3x+2", text(activity, R.id.textView2));
		RecordingCanvas canvas = draw(plotter, "2 [1.0, -3.0, 2.0]");
		// x²-3x+2 has roots 1 and 2 and meets the y axis at 2.
		assertTrue(curveThrough(plotter, canvas, 1f, 0f) && curveThrough(plotter, canvas, 2f, 0f) && curveThrough(plotter, canvas, 0f, 2f));
	}

	@Test
	public void exponentialLogarithmAndHyperbolaWithATwo() throws Exception {
		Activity expo = ExerciseScreen.open(FunctionExpoActivity.class);
		// Moving to another value first makes sure that setting 7 changes the progress and fires
		// the listener, even if 7 is the starting value.
		slide(expo, R.id.seekBar1, 11);
		slide(expo, R.id.seekBar1, 7);
		assertEquals("a=2", text(expo, R.id.textView2));
		Plotter2D plotter = (Plotter2D) expo.findViewById(R.id.plotterD1);
		RecordingCanvas canvas = draw(plotter, "4 [2.0]");
		// 2^x passes through (0,1) and (1,2).
		assertTrue(curveThrough(plotter, canvas, 0f, 1f) && curveThrough(plotter, canvas, 1f, 2f));

		Activity logarithm = ExerciseScreen.open(FunctionLogarithmActivity.class);
		slide(logarithm, R.id.seekBar1, 6);
		slide(logarithm, R.id.seekBar1, 5);
		assertEquals("a=2", text(logarithm, R.id.textView2));
		plotter = (Plotter2D) logarithm.findViewById(R.id.plotterD1);
		canvas = draw(plotter, "5 [2.0]");
		// log base 2 passes through (1,0) and (2,1).
		assertTrue(curveThrough(plotter, canvas, 1f, 0f) && curveThrough(plotter, canvas, 2f, 1f));

		Activity hyperbola = ExerciseScreen.open(FunctionHyperboleActivity.class);
		slide(hyperbola, R.id.seekBar1, 11);
		assertEquals("a=2", text(hyperbola, R.id.textView2));
		plotter = (Plotter2D) hyperbola.findViewById(R.id.plotterD1);
		canvas = draw(plotter, "3 [2.0]");
		// 2/x passes through (1,2) and (2,1).
		assertTrue(curveThrough(plotter, canvas, 1f, 2f) && curveThrough(plotter, canvas, 2f, 1f));
	}

	@Test
	public void singlePointFollowsTheSeekBars() throws Exception {
		Activity activity = ExerciseScreen.open(FunctionSinglePointActivity.class);
		slide(activity, R.id.seekBar1, 20);
		slide(activity, R.id.seekBar2, 28);
		assertEquals("p=(1,3)", text(activity, R.id.textView2));
		Plotter2D plotter = (Plotter2D) activity.findViewById(R.id.plotterD1);
		// Mode 0 draws the point as the first recorded circle; its centre must match the pixel
		// mapping within half a pixel.
		float[] dot = draw(plotter, "0 [1.0, 3.0]").dots.get(0);
		RectF b = plotter.getPlotBounds();
		assertEquals((1 - b.left) / b.width() * plotter.getWidth(), dot[0], 0.5);
		assertEquals(-(b.top - 3) / b.height() * plotter.getHeight(), dot[1], 0.5);
	}

	@Test
	public void derivativeIsShownStepByStep() {
		Activity activity = ExerciseScreen.open(FunctionDerivativeActivity.class);
		int[] field = {R.id.editText1};
		String solution = ExerciseScreen.solve(activity, field, "x^2");
		assertTrue(solution, solution.endsWith("$$f\\'(x)={2}{x}$$<br><br>"));
		solution = ExerciseScreen.solve(activity, field, "x*sin(x)");
		assertTrue(solution, solution.endsWith("$$f\\'(x)=sin(x)+{x}\u00b7{cos(x)}$$<br><br>"));
		// x·x/x must come out as the derivative 1.
		solution = ExerciseScreen.solve(activity, field, "x*x/x");
		assertTrue(solution, solution.endsWith("$$f\\'(x)=1$$<br><br>"));
		// An unclosed parenthesis is refused, and "2*+" gives null with the same toast.
		ExerciseScreen.assertRefused(activity, field, R.string.message_invalid_function_of_x, "sin(x");
		assertNull(ExerciseScreen.solve(activity, field, "2*+"));
		assertEquals(activity.getString(R.string.message_invalid_function_of_x), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void valueOfAFunction() {
		Activity activity = ExerciseScreen.open(FunctionEvaluateActivity.class);
		int[] fields = {R.id.editText1, R.id.editText2};
		String solution = ExerciseScreen.solve(activity, fields, "x^2+1", "2");
		// 2²+1=5; below, 0.5^(0-2)=4, and 10^10 must be written out in full.
		assertTrue(solution, solution.endsWith("$$f(2)=5$$"));
		solution = ExerciseScreen.solve(activity, fields, "x^(0-2)", "0.5");
		assertTrue(solution, solution.endsWith("$$f(0.5)=4$$"));
		solution = ExerciseScreen.solve(activity, fields, "x^10", "10");
		assertTrue(solution, solution.endsWith("$$f(10)=10000000000$$"));
		solution = ExerciseScreen.solve(activity, fields, "1/(x-2)", "2");
		// Division by zero at x=2 is reported inside the solution and is not refused.
		assertTrue(solution, solution.contains(activity.getString(R.string.message_divide_zero)));
		assertNull(ExerciseScreen.solve(activity, fields, "y+1", "2"));
		assertEquals(activity.getString(R.string.message_type_function_of_x), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rootOfALinearFunction() {
		Activity activity = ExerciseScreen.open(FunctionLinearRootActivity.class);
		int[] fields = {R.id.editText1, R.id.editText2};
		String solution = ExerciseScreen.solve(activity, fields, "2", "-4");
		assertTrue(solution, solution.endsWith("$$x_0 = 2$$"));
		// The root would be -100000/0.00001=-10^10; solve refuses this and returns null.
		assertNull(ExerciseScreen.solve(activity, fields, "0.00001", "100000"));
		assertEquals(activity.getString(R.string.message_functions_linear_root_bigger_a), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vertexAndFactoredForm() {
		Activity activity = ExerciseScreen.open(FunctionQuadraticConversionActivity.class);
		int[] fields = {R.id.editText1, R.id.editText2, R.id.editText3};
		String solution = ExerciseScreen.solve(activity, fields, "1", "-3", "2");
		// (x-3/2)² = x²-3x+9/4, and 9/4-1/4=2 gives back x²-3x+2.
		assertTrue(solution, solution.contains("$$f(x)=x^2-3x+2$$") && solution.endsWith("$$f(x)=(x-3/2)^2-1/4$$"));
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(1);
		solution = ExerciseScreen.solve(activity, fields, "1", "-3", "2");
		assertTrue(solution, solution.endsWith("$$f(x)=(x-1)(x-2)$$"));
		assertNull(ExerciseScreen.solve(activity, fields, "0", "-3", "2"));
		assertEquals(activity.getString(R.string.message_functions_quad_plot_provide_non_zero_a), ShadowToast.getTextOfLatestToast());
		// "1/2" as a coefficient is rejected as an invalid number.
		assertNull(ExerciseScreen.solve(activity, fields, "1/2", "-3", "2"));
		assertEquals(activity.getString(R.string.message_invalid_number), ShadowToast.getTextOfLatestToast());
	}
}
