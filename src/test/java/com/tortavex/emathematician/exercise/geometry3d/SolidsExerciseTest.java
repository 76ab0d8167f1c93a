/*
 * Drives each solid-body exercise screen through ExerciseScreen. It opens the activity and calls
 * assertRefused with one blank field and the fill-all-inputs message. It then types real values
 * and checks that fragments of the rendered solution appear. For the cube and the cuboid,
 * solveWith first sets spinner positions, so one screen is solved again from a different known
 * quantity. Only substrings are checked, so the surrounding markup of a solution can change
 * without breaking these tests.
 */
package com.tortavex.emathematician.exercise.geometry3d;

import static com.tortavex.emathematician.exercise.ExerciseScreen.assertRefused;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.tortavex.emathematician.exercise.ExerciseScreen;
import com.tortavex.math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolidsExerciseTest {

	/**
	 * Input field ids in typing order; ONE, TWO and THREE match the screens that take one, two and
	 * three numbers.
	 */
	private static final int[] ONE = {R.id.editText1};
	private static final int[] TWO = {R.id.editText1, R.id.editText2};
	private static final int[] THREE = {R.id.editText1, R.id.editText2, R.id.editText3};

	/**
	 * Stops at the first fragment missing from the solution, and the failure message carries both
	 * that fragment and the whole solution text.
	 */
	private static void assertHolds(String solution, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + solution, solution.contains(part));
		}
	}

	/**
	 * Sets spinners[i] to positions[i] before solving; positions must be at least as long as
	 * spinners, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private static String solveWith(Activity activity, int[] spinners, int[] positions, int[] fields, String... values) {
		for (int i = 0; i < spinners.length; i++) {
			((Spinner) activity.findViewById(spinners[i])).setSelection(positions[i]);
		}
		return ExerciseScreen.solve(activity, fields, values);
	}

	@Test
	public void sphere() {
		Activity sphere = ExerciseScreen.open(Geometry3DSphereExercise.class);
		assertRefused(sphere, ONE, R.string.message_fill_all_inputs, "");
		String solution = ExerciseScreen.solve(sphere, ONE, "3");
		// With r=3, V = 4/3·π·27 = 36π and S = 4π·9 = 36π, so both lines read the same value.
		assertHolds(solution, "V = 36\u03C0 \u2248 113.097", "S = 36\u03C0 \u2248 113.097");
	}

	@Test
	public void cubeFromEdgeSurfaceOrVolume() {
		Activity cube = ExerciseScreen.open(Geometry3DCubeExercise.class);
		assertRefused(cube, ONE, R.string.message_fill_all_inputs, "");
		int[] spinner = {R.id.spinner1};
		// Spinner position 0 treats the input as the edge (a=2 gives V=8, S=24). Position 1 treats
		// it as the surface (54/6=9, a=3). Position 2 treats it as the volume (cube root of 27 is
		// 3, S=54).
		String solution = solveWith(cube, spinner, new int[] {0}, ONE, "2");
		assertHolds(solution, "V=a^3=2^3=8", "S=6a^2=6\u00b72^2=24");
		solution = solveWith(cube, spinner, new int[] {1}, ONE, "54");
		assertHolds(solution, "a=\u221a{54/6}=\u221a{9}=3", "V=a^3=3^3=27");
		solution = solveWith(cube, spinner, new int[] {2}, ONE, "27");
		assertHolds(solution, "a=^3\u221a{27}=3", "S=6a^2=6\u00b73^2=54");
	}

	@Test
	public void cuboidFromSidesOrSurface() {
		Activity cuboid = ExerciseScreen.open(Geometry3DCuboidExercise.class);
		// Only the third field is blank, so refusal must not depend on every field being empty.
		assertRefused(cuboid, THREE, R.string.message_fill_all_inputs, "2", "3", "");
		String solution = ExerciseScreen.solve(cuboid, THREE, "2", "3", "4");
		assertHolds(solution, "$$=24$$", "$$=52$$");
		int[] spinners = {R.id.spinner1, R.id.spinner2, R.id.spinner3};
		// With S=52, a=2 and b=3, the expected steps isolate c: 12+4c+6c=52 gives 10c=40, so c=4,
		// and then V=2·3·4=24.
		solution = solveWith(cuboid, spinners, new int[] {3, 0, 1}, THREE, "52", "2", "3");
		assertHolds(solution, "$$10c=40$$$$c=4$$", "$$=24$$");
		// With S=52, b=3 and c=4, the expected answer is a=2, since 6a+8a+24=52.
		solution = solveWith(cuboid, spinners, new int[] {3, 1, 2}, THREE, "52", "3", "4");
		assertHolds(solution, "S=2ab+2ac+2bc", "$$a=2$$");
	}

	@Test
	public void cylinder() {
		Activity cylinder = ExerciseScreen.open(Geometry3DCylinderExercise.class);
		assertRefused(cylinder, TWO, R.string.message_fill_all_inputs, "2", "");
		// With r=2 and h=3, V = π·4·3 = 12π and S = 2π·4 + 2π·2·3 = 20π.
		String solution = ExerciseScreen.solve(cylinder, TWO, "2", "3");
		assertHolds(solution, "V = 12\u03C0 \u2248 37.699", "S = 20\u03C0 \u2248 62.831");
	}

	@Test
	public void cone() {
		Activity cone = ExerciseScreen.open(Geometry3DConeExercise.class);
		assertRefused(cone, TWO, R.string.message_fill_all_inputs, "", "4");
		// With r=3 and h=4, V = π·9·4/3 = 12π and the slant is √(9+16) = √25 = 5. The lateral area
		// is π·3·5 = 15π, and S = 9π+15π = 24π ≈ 75.398.
		String solution = ExerciseScreen.solve(cone, TWO, "3", "4");
		assertHolds(solution, "= 12\u03c0 \u2248 37.69911", "=\u221a{25}=5", "=15\u03c0\u2248", "S=B+F\u224875.39822");
	}

	@Test
	public void pyramid() {
		Activity pyramid = ExerciseScreen.open(Geometry3DPyramidExercise.class);
		assertRefused(pyramid, TWO, R.string.message_fill_all_inputs, "6", "");
		// With base edge 6 and height 4, B=36 and V=36·4/3=48. The side height is s=√(16+9)=5, so
		// S=36+2·6·5=96.
		String solution = ExerciseScreen.solve(pyramid, TWO, "6", "4");
		assertHolds(solution, "B=a^2=6^2=36", "=48$$", "$$s=5$$", "S=36+2\u00b76\u00b75=96");
	}
}
