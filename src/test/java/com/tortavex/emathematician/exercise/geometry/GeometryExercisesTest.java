/*
 * Tests the geometry exercise screens under Robolectric. The local open also paints each figure
 * onto a bitmap and requires at least one path, circle, arc or text. Every exercise is checked for
 * refused input, through a null solution and the latest toast, and for parts of the worked
 * solution. The line exercises set their lines through LineEquationEditActivity: openEditor keeps
 * the request intent in editorRequest, and editLine sends the editor's result back to the exercise
 * under that same request. Intents pass through a Parcel in both directions, so extras are
 * serialized as they would be between activities.
 */
package com.tortavex.emathematician.exercise.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.tortavex.emathematician.core.LineEquationEditActivity;
import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.emathematician.exercise.core.Geometry2D;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GeometryExercisesTest {

	/**
	 * Input ids in entry order; fields(count) takes the first count of them.
	 */
	private static final int[] FIELDS = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};

	/**
	 * The intent of the last editor launch, needed by editLine to deliver the answer to that
	 * request.
	 */
	private Intent editorRequest;

	private static int[] fields(int count) {
		// count must be at most 4, because Arrays.copyOf pads a longer copy with zero ids.
		return Arrays.copyOf(FIELDS, count);
	}

	/** Opens the screen and checks that its figure really paints something. */
	private static Activity open(Class<? extends Activity> exercise) {
		Activity activity = ExerciseScreen.open(exercise);
		View figure = activity.findViewById(R.id.geometryD1);
		// Bitmap.createBitmap throws when the width or height is 0, so the figure must already
		// have a laid-out size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(figure.getWidth(), figure.getHeight(), Bitmap.Config.ARGB_8888));
		figure.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertTrue(exercise.getSimpleName(), drawn.getPathPaintHistoryCount() + drawn.getCirclePaintHistoryCount()
				+ drawn.getArcPaintHistoryCount() + drawn.getTextHistoryCount() > 0);
		return activity;
	}

	private static void assertSolution(String solution, String... parts) {
		assertNotNull(solution);
		for (String part : parts) {
			// The message includes the whole solution, so a failure shows what was produced.
			assertTrue(part + " in " + solution, solution.contains(part));
		}
	}

	private static void assertToast(Activity activity, int message, String... args) {
		String text = activity.getString(message);
		for (int i = 0; i < args.length; i++) {
			// Replaces the placeholders #0, #1, … in order, so ("a", "0") turns #0 into a and #1
			// into 0.
			text = text.replace("#" + i, args[i]);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private static void assertNotPositive(Activity activity, String name, String solution) {
		assertNull(solution);
		assertToast(activity, R.string.message_type_number_x_greater_than, name, "0");
	}

	private static Intent parcelled(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds the parcel to its start; reading without this would begin after the written
		// data.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// Lets the copy's extras load classes from this class loader when they are read.
		copy.setExtrasClassLoader(GeometryExercisesTest.class.getClassLoader());
		return copy;
	}

	/** Taps the line field and returns the editor it opens; the request is kept for the answer. */
	private LineEquationEditActivity openEditor(Activity exercise, int fieldId) {
		exercise.findViewById(fieldId).performClick();
		// The tap must start an activity for result; its intent is kept for the reply.
		editorRequest = shadowOf(exercise).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(LineEquationEditActivity.class, parcelled(editorRequest)).setup().get();
	}

	/** Chooses the form, types a, b (and c) and presses save or cancel; the result goes back to the exercise. */
	private LineEquationEditActivity editLine(Activity exercise, int fieldId, boolean save, boolean slopeForm,
			String... values) {
		LineEquationEditActivity editor = openEditor(exercise, fieldId);
		((RadioGroup) editor.findViewById(R.id.radioGroup1)).check(slopeForm ? R.id.radio0 : R.id.radio1);
		for (int i = 0; i < values.length; i++) {
			((EditText) editor.findViewById(FIELDS[i])).setText(values[i]);
		}
		ViewGroup form = (ViewGroup) editor.findViewById(R.id.textView1).getParent();
		((ViewGroup) form.getChildAt(form.getChildCount() - 1)).getChildAt(save ? 0 : 1).performClick();
		// Only a finishing editor has a result to deliver; after an invalid save the editor stays
		// open and the exercise gets nothing.
		if (editor.isFinishing()) {
			Intent result = shadowOf(editor).getResultIntent();
			shadowOf(exercise).receiveResult(editorRequest, shadowOf(editor).getResultCode(), parcelled(result));
		}
		return editor;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void areaAndPerimeterFiguresSolveAndRefuseANegativeLength() {
		// Each row holds the screen, the field name expected in the refusal, valid inputs and the
		// expected solution parts.
		Object[][] rows = {
				{GeometryTriangleActivity.class, "a", new String[]{"6", "4"}, new String[]{"$A=12$"}},
				{GeometryTriangleEquilateralActivity.class, "a", new String[]{"4"}, new String[]{"$A=4√3$"}},
				{GeometryTriangleRightActivity.class, "a", new String[]{"3", "4"}, new String[]{"$A=6$"}},
				{GeometryTriangleHeronActivity.class, "a", new String[]{"3", "4", "5"}, new String[]{"s=6", "$A=6$"}},
				{GeometrySquareActivity.class, "a", new String[]{"5"}, new String[]{"A=a^2={5}^2=25", "P=4a=4·{5}=20"}},
				{GeometryRectangleActivity.class, "a", new String[]{"3", "4"}, new String[]{"A=ab={3}·{4}=12", "P=2·7=14"}},
				{GeometryParallelogramActivity.class, "a", new String[]{"5", "3"}, new String[]{"A=ah={5}·{3}=15"}},
				{GeometryRhombusActivity.class, "d1", new String[]{"6", "8"}, new String[]{"·{6}·{8}=24", "P= 2·10 = 20"}},
				{GeometryTrapezoidActivity.class, "a", new String[]{"4", "6", "3"}, new String[]{"$$A=15$$"}},
				{GeometryCircleActivity.class, "r", new String[]{"2"},
						new String[]{"A=π·r^2=π·{2}^2={4}π", "A≈12.56637", "C=2·π·r=2·π·{2}={4}π", "C≈12.56637"}},
		};
		for (Object[] row : rows) {
			Activity activity = open((Class<? extends Activity>) row[0]);
			String[] values = ((String[]) row[2]).clone();
			int[] ids = fields(values.length);
			values[0] = "-" + values[0];
			assertNotPositive(activity, (String) row[1], ExerciseScreen.solve(activity, ids, values));
			assertSolution(ExerciseScreen.solve(activity, ids, (String[]) row[2]), (String[]) row[3]);
		}
		Activity triangle = open(GeometryTriangleActivity.class);
		assertNull(ExerciseScreen.solve(triangle, fields(2), "6", ""));
		assertToast(triangle, R.string.message_fill_all_inputs);
	}

	@Test
	public void triangleFromTwoSidesAndAngleUsesExactSines() {
		Activity activity = open(GeometryTriangleAngleActivity.class);
		int[] ids = fields(3);
		assertNull(ExerciseScreen.solve(activity, ids, "4", "5", "180"));
		assertToast(activity, R.string.message_geometry_triangle_betha_180);
		// At 30°, 4·5=20, half of that is 10, and 10·sin 30°=10·1/2=5.
		assertSolution(ExerciseScreen.solve(activity, ids, "4", "5", "30"), "A=10·1/2", "$A=5$");
		// At 60°, 10·√3/2=5√3 is kept exact.
		assertSolution(ExerciseScreen.solve(activity, ids, "4", "5", "60"), "$A=5√3$");
	}

	@Test
	public void arcLengthIsExactForWholeProductsAndApproximateOtherwise() {
		Activity activity = open(GeometryArcActivity.class);
		int[] ids = fields(2);
		// A central angle of 400 is refused with its own message.
		assertNull(ExerciseScreen.solve(activity, ids, "3", "400"));
		assertToast(activity, R.string.message_geometry_arc_betha);
		// 2·3·90=540 is whole, so 540/360π reduces exactly to 3/2π.
		assertSolution(ExerciseScreen.solve(activity, ids, "3", "90"), "L=540/{360}π", "L=3/2π");
		// 2·1.1·1=2.2 is not whole, so only the approximation 2.2π/360≈0.019198621 is given.
		assertSolution(ExerciseScreen.solve(activity, ids, "1.1", "1"), "L=2.2/{360}π", "L≈0.019198621$$");
	}

	@Test
	public void sectorAreaIsExactForWholeProductsAndApproximateOtherwise() {
		Activity activity = open(GeometryPieActivity.class);
		int[] ids = fields(2);
		assertNotPositive(activity, "r", ExerciseScreen.solve(activity, ids, "-1", "60"));
		// 3²·60=540 reduces to 3/2π; below, 1.5²·1=2.25 gives 2.25π/360≈0.019634954.
		assertSolution(ExerciseScreen.solve(activity, ids, "3", "60"), "A=540/{360}π", "A=3/2π");
		assertSolution(ExerciseScreen.solve(activity, ids, "1.5", "1"), "A=2.25/{360}π", "A≈0.019634954$$");
	}

	@Test
	public void pythagorasFindsTheHypotenuseTheLegAndTestsForARightAngle() {
		Activity hypotenuse = open(GeometryPitagorasHypotenuseActivity.class);
		assertNotPositive(hypotenuse, "b", ExerciseScreen.solve(hypotenuse, fields(2), "3", "-4"));
		// 3²+4²=9+16=25, so c=5; for the leg, 25-16=9 gives a=3.
		assertSolution(ExerciseScreen.solve(hypotenuse, fields(2), "3", "4"), "c^2=9+16", "$c=5$");

		Activity leg = open(GeometryPitagorasCatheusActivity.class);
		assertNull(ExerciseScreen.solve(leg, fields(2), "4", ""));
		assertToast(leg, R.string.message_fill_all_inputs);
		assertSolution(ExerciseScreen.solve(leg, fields(2), "4", "5"), "a^2=25-16", "$a=3$");
		// A leg of 5 against a hypotenuse of 4 is refused with the names b and c.
		assertNull(ExerciseScreen.solve(leg, fields(2), "5", "4"));
		assertToast(leg, R.string.message_type_number_x_less_than, "b", "c");

		Activity right = open(GeometryPitagorasRightActivity.class);
		assertNotPositive(right, "c", ExerciseScreen.solve(right, fields(3), "3", "4", "-5"));
		assertSolution(ExerciseScreen.solve(right, fields(3), "3", "4", "5"), "25=25",
				right.getString(R.string.solution_geometry_pitagoras_right_test___summary_positive));
		// 2²+3²=13 is not 4²=16, so the negative summary is shown.
		assertSolution(ExerciseScreen.solve(right, fields(3), "2", "3", "4"), "13≠16",
				right.getString(R.string.solution_geometry_pitagoras_right_test___summary_negative));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void distanceOfTwoPoints() {
		Activity activity = open(GeometryPointsDistanceActivity.class);
		assertNull(ExerciseScreen.solve(activity, fields(4), "0", "0", "3", ""));
		assertToast(activity, R.string.message_fill_all_inputs);
		assertSolution(ExerciseScreen.solve(activity, fields(4), "0", "0", "3", "4"), "d=√{9+16}", "$d=5$");
		Geometry2D figure = (Geometry2D) activity.findViewById(R.id.geometryD1);
		// Redraws the figure with mode 14 and no parameters before painting it.
		figure.draw(14, new float[0]);
		Canvas canvas = new Canvas(Bitmap.createBitmap(figure.getWidth(), figure.getHeight(), Bitmap.Config.ARGB_8888));
		figure.draw(canvas);
		// At xhdpi the first circle drawn must have a radius of exactly 8 px.
		assertEquals(8f, shadowOf(canvas).getDrawnCircle(0).radius, 0);
	}

	@Test
	public void midpointOfASegment() {
		Activity activity = open(GeometryLineSegmentCenterActivity.class);
		assertNull(ExerciseScreen.solve(activity, fields(4), "", "2", "3", "6"));
		assertToast(activity, R.string.message_fill_all_inputs);
		// ((1+3)/2; (2+6)/2) = (2;4).
		assertSolution(ExerciseScreen.solve(activity, fields(4), "1", "2", "3", "6"), "M=({4}/2;{8}/2)", "$M=(2;4)$");
	}

	@Test
	public void lineThroughTwoPoints() {
		Activity activity = open(GeometryLineFromPointsActivity.class);
		assertNull(ExerciseScreen.solve(activity, fields(4), "1", "", "3", "6"));
		assertToast(activity, R.string.message_fill_all_inputs);
		// Through (1,2) and (3,6): 2(y-2)=4(x-1), that is y=2x-0.
		assertSolution(ExerciseScreen.solve(activity, fields(4), "1", "2", "3", "6"), "2(y-2)=4(x-1)", "<td>$y=2 x-0$</td>");
	}

	@Test
	public void parallelLineThroughAPoint() {
		Activity activity = open(GeometryParallelLineActivity.class);
		editLine(activity, R.id.editText1, true, true, "2", "1");
		assertEquals("y=2x+1", text(activity, R.id.editText1));
		int[] point = {R.id.editText2, R.id.editText3};
		assertNull(ExerciseScreen.solve(activity, point, "1", ""));
		assertToast(activity, R.string.message_fill_all_inputs);
		// A parallel line keeps slope 2; through (1,5), b=-2·1+5=3.
		assertSolution(ExerciseScreen.solve(activity, point, "1", "5"), "b=-2·1+5", "b=3", "$y=2x+3$");
	}

	@Test
	public void perpendicularLineThroughAPoint() {
		Activity activity = open(GeometryPerpendicularLineActivity.class);
		int[] point = {R.id.editText2, R.id.editText3};
		// A line with slope 0 is refused for the perpendicular exercise.
		editLine(activity, R.id.editText1, true, true, "0", "1");
		assertNull(ExerciseScreen.solve(activity, point, "2", "3"));
		assertToast(activity, R.string.message_geometry_geometry_perpendicular_line_type_not_constant);
		editLine(activity, R.id.editText1, true, true, "2", "1");
		// The perpendicular slope is -1/2; through (2,3), b=3+1/2·2=4.
		assertSolution(ExerciseScreen.solve(activity, point, "2", "3"), "y=-1/2x+b", "b=4", "$y=-1/2x+4$");
	}

	@Test
	public void intersectionOfTwoLines() {
		Activity activity = open(GeometryLinesIntersectionActivity.class);
		assertEquals("x-1/2y+4=0", text(activity, R.id.editText2));
		// With the default lines y=-2x+4 and x-1/2y+4=0, x=-1 gives y=6 on both.
		assertSolution(ExerciseScreen.solve(activity), "$S=(-1;6)$");
		editLine(activity, R.id.editText1, true, true, "2", "1");
		editLine(activity, R.id.editText2, true, true, "-1", "4");
		// 2x+1=-x+4 gives x=1 and y=3.
		assertSolution(ExerciseScreen.solve(activity), "2x+1=-x+4", "$S=(1;3)$");
		editLine(activity, R.id.editText1, true, false, "1", "0", "-2");
		editLine(activity, R.id.editText2, true, false, "-1", "1", "0");
		assertEquals("x-2=0", text(activity, R.id.editText1));
		assertEquals("-x+y=0", text(activity, R.id.editText2));
		// x-2=0 gives x=2, and putting it into -x+y=0 gives -2+y=0, so y=2.
		assertSolution(ExerciseScreen.solve(activity), "-2+y=0", "$S=(2;2)$");
		editLine(activity, R.id.editText1, true, false, "0", "2", "-6");
		editLine(activity, R.id.editText2, true, false, "1", "1", "-5");
		// 2y-6=0 gives y=3, and x+y-5=0 then gives x=2.
		assertSolution(ExerciseScreen.solve(activity), "$$x=2$$ <br>", "$S=(2;3)$");
		// The slope form y=0x+3 is the same line y=3, so the answer does not change.
		editLine(activity, R.id.editText1, true, true, "0", "3");
		assertSolution(ExerciseScreen.solve(activity), "$$x=2$$ <br>", "$S=(2;3)$");
		editLine(activity, R.id.editText2, true, false, "0", "11", "-22");
		// The zero x term is left out of the shown equation.
		assertEquals("11y-22=0", text(activity, R.id.editText2));
	}

	@Test
	public void lineEditorSavesOrCancelsTheLineOfTheTappedField() {
		Activity activity = open(GeometryLinesIntersectionActivity.class);
		LineEquationEditActivity editor = openEditor(activity, R.id.editText2);
		// The title names the line of the tapped second field, q.
		assertEquals(activity.getString(R.string.menu_line_equation_title) + " q:", text(editor, R.id.textView2));
		assertEquals("x-1/2y+4=0", text(editor, R.id.textView1));
		// editText2 of the editor shows b=-1/2 from x-1/2y+4=0.
		assertEquals("-1/2", text(editor, R.id.editText2));

		// Cancel leaves the typed line shown in the editor, returns RESULT_CANCELED and leaves the
		// exercise's field unchanged.
		editor = editLine(activity, R.id.editText2, false, false, "3", "1", "5");
		assertEquals("3x+y+5=0", text(editor, R.id.textView1));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertEquals("x-1/2y+4=0", text(activity, R.id.editText2));

		// a=b=0 is no line: the editor shows a toast and stays open.
		editor = editLine(activity, R.id.editText2, true, false, "0", "0", "5");
		assertFalse(editor.isFinishing());
		assertEquals(editor.getString(R.string.message_line_equation_invalid), ShadowToast.getTextOfLatestToast());

		editor = editLine(activity, R.id.editText2, true, true, "-1", "4");
		// The result carries the tapped field's id under "ID", so only q changes and p stays
		// y=-2x+4.
		assertEquals(R.id.editText2, shadowOf(editor).getResultIntent().getIntExtra("ID", 0));
		assertEquals("y=-x+4", text(activity, R.id.editText2));
		assertEquals("y=-2x+4", text(activity, R.id.editText1));
	}

	@Test
	public void talesFindsTheMissingSegmentFromAProportion() {
		// ExerciseScreen.open is used directly here, so this screen's figure is not checked for
		// painting.
		Activity activity = ExerciseScreen.open(GeometryTalesActivity.class);
		int[] ids = fields(3);
		Spinner third = (Spinner) activity.findViewById(R.id.spinner3);
		third.setSelection(1);
		assertNull(ExerciseScreen.solve(activity, ids, "2", "6", "3"));
		assertToast(activity, R.string.message_geometry_tales_select_distinct);
		third.setSelection(6);
		// |BD|=|SB|·|AC|/|SA|=6·3/2=9.
		assertSolution(ExerciseScreen.solve(activity, ids, "2", "6", "3"), "{|SA|}/{|SB|}={|AC|}/{|BD|}",
				"|BD|={{6}·{3}}/{2}=9");
		Spinner second = (Spinner) activity.findViewById(R.id.spinner2);
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(1);
		second.setSelection(2);
		third.setSelection(5);
		// |SA|=|SB|-|AB|=6-4=2, then |SC|=2·2/4=1.
		assertSolution(ExerciseScreen.solve(activity, ids, "6", "4", "2"), "|SA| = |SB|-|AB| = 6-4=2", "|SC|={{2}·{2}}/{4}=1");
		// |SB|=|AB| is reported inside the solution and is not refused.
		assertSolution(ExerciseScreen.solve(activity, ids, "4", "4", "2"),
				activity.getString(R.string.message_geometry_tales_sb_less_than_ab));
		second.setSelection(3);
		third.setSelection(6);
		assertNull(ExerciseScreen.solve(activity, ids, "6", "3", "4"));
		assertToast(activity, R.string.message_geometry_tales_no_proportion);
	}
}
