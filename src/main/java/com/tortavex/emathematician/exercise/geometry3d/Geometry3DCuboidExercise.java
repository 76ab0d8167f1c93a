/*
 * Activity that solves a rectangular box from any three of five quantities: sides a, b and c,
 * surface area S and volume V. Three spinners choose what each of three input fields holds, and
 * each choice becomes a one-bit flag. In solve, the OR of those flags picks one of ten cases. A
 * missing side is found from the volume or the surface and the last quantity is then computed;
 * with both S and V known, only the equation system is shown.
 */
package com.tortavex.emathematician.exercise.geometry3d;

import android.os.Bundle;
import android.widget.Spinner;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class Geometry3DCuboidExercise extends MathGeometryExerciseActivity {

	private Spinner spinnerA;
	private Spinner spinnerB;
	private Spinner spinnerC;
	private InputValidator fieldA;
	private InputValidator fieldB;
	private InputValidator fieldC;

	/**
	 * One bit per quantity. A spinner at position p maps to 2^p, so positions 0 to 4 stand for a,
	 * b, c, S and V in that order.
	 */
	private final int aFlag = 1;
	private final int bFlag = 2;
	private final int cFlag = 4;
	private final int surfaceFlag = 8;
	private final int volumeFlag = 16;

	/**
	 * Returns the parsed field whose spinner currently selects the given quantity, or null when no
	 * spinner does. Spinners are checked A, B, C in turn, and validateInputFields keeps them
	 * distinct, so at most one matches.
	 */
	private ExactNumber findKnownValue(int flag) {
		ExactNumber result = null;
		int flagA = (int) Math.pow(2, spinnerA.getSelectedItemPosition());
		int flagB = (int) Math.pow(2, spinnerB.getSelectedItemPosition());
		int flagC = (int) Math.pow(2, spinnerC.getSelectedItemPosition());

		if (flagA == flag) {
			result = ExactNumber.parse(fieldA.getString());
		} else if (flagB == flag) {
			result = ExactNumber.parse(fieldB.getString());
		} else if (flagC == flag) {
			result = ExactNumber.parse(fieldC.getString());
		}
		return result;
	}

	/**
	 * Finds the side named x as V/(a·b) and appends both the symbolic and the substituted form;
	 * for V=24, a=2, b=3 it returns 4. sa and sb are the display names of the two known sides.
	 */
	private ExactNumber solveSideFromVolume(String x, ExactNumber v, ExactNumber a, String sa, ExactNumber b,
			String sb) {
		addTextToSolution(R.string.solution_geometry_3d_cuboid_get_side_from_volume, new String[] { x });
		addEquationToSolution("V=a\u00b7b\u00b7c$$ $$\u21d3$$ $$#x=V/{#s1#s2}".replaceAll("V", volumeAbbreviation)
				.replaceAll("#s1", sa).replaceAll("#s2", sb).replaceAll("#x", x));
		addBreakLineSolution();
		addTextToSolution(R.string.solution_geometry_3d_substitute_numbers);
		ExactNumber c = v.divide(a.multiply(b));
		addEquationToSolution("#x=#v/{#s1\u00b7#s2}=#y".replaceAll("#v", v.toString()).replaceAll("#s1", a.toString())
				.replaceAll("#s2", b.toString()).replaceAll("#x", x).replaceAll("#y", c.toString()));
		addBreakLineSolution();
		return c;
	}

	/**
	 * Appends S = 2(ab+bc+ac) with each intermediate product; for 2, 3, 4 this is 2(6+12+8) = 52.
	 * Nothing is added if any side is null, as after an impossible surface case.
	 */
	private void addSurfaceSolution(ExactNumber a, ExactNumber b, ExactNumber c) {
		if (a != null && b != null && c != null) {
			addTextToSolution(R.string.solution_geometry_3d_cuboid_get_surface);
			ExactNumber s1 = a.multiply(b);
			ExactNumber s2 = b.multiply(c);
			ExactNumber s3 = a.multiply(c);
			ExactNumber s4 = s1.add(s2).add(s3);
			ExactNumber s = s4.multiply(2);
			// #s1 to #s4 are replaced before the bare #s; otherwise #s would consume the prefix of
			// each numbered placeholder.
			addEquationToSolution(new StringBuilder(String.valueOf(surfaceAreaAbbreviation))
					.append("=2(ab+bc+ac)$$ $$=2(#a\u00b7#b+#b\u00b7#c+#a\u00b7#c)$$ $$=2(#s1+#s2+#s3)$$ $$=2\u00b7#s4$$ $$=#s")
					.toString().replaceAll("#s1", s1.toString()).replaceAll("#s2", s2.toString())
					.replaceAll("#s3", s3.toString()).replaceAll("#s4", s4.toString()).replaceAll("#a", a.toString())
					.replaceAll("#b", b.toString()).replaceAll("#c", c.toString()).replaceAll("#s", s.toString()));
			addBreakLineSolution();
		}
	}

	/**
	 * Only states the system V = abc, S = 2(ab+bc+ac) and the known side, and computes no values.
	 * s1 and s2 name the two unknown sides in the introductory text.
	 */
	private void addSystemSolution(String x, String s1, String s2, ExactNumber a, ExactNumber s, ExactNumber v) {
		String eq1 = v + "=abc";
		String eq2 = s + "=2(ab+bc+ac)";
		String eq3 = x + "=" + a;
		addTextToSolution(R.string.solution_geometry_3d_cuboid_solve_eq_system, new String[] { s1, s2 });
		addEquationToSolution("&#92;{&#92;table eq1; eq2; eq3".replaceAll("eq1", eq1).replaceAll("eq2", eq2)
				.replaceAll("eq3", eq3));
	}

	/**
	 * Solves S = 2xa + 2xb + 2ab for x, giving x = (S − 2ab)/(2a + 2b). For S=52, a=2, b=3: 2ab =
	 * 12, 2a+2b = 10 and S − 2ab = 40, so x = 4. It returns null after an explanatory text when
	 * 2ab exceeds S, because x would then be negative. When the two are equal, x comes out as 0.
	 */
	private ExactNumber solveSideFromSurface(String x, ExactNumber s, ExactNumber a, String sa, ExactNumber b,
			String sb) {
		ExactNumber result = null;
		ExactNumber surfaceAB = a.multiply(b).multiply(2);

		if (surfaceAB.substract(s).getSignum() > 0) {
			addTextToSolution(R.string.solution_geometry_3d_cuboid_get_side_from_surface_invalid, new String[] { sa, sb,
					"2\u00b7(" + a + "\u00b7" + b + ")=" + surfaceAB, s.toString(), surfaceAB.toString() });
		} else {
			addTextToSolution(R.string.solution_geometry_3d_cuboid_get_side_from_surface, new String[] { x });
			addEquationToSolution(
					"S=2x#s1+2x#s2+2#s1#s2".replaceAll("S", surfaceAreaAbbreviation).replaceAll("#s1", sa).replaceAll("#s2", sb)
							.replaceAll("x", x));
			addBreakLineSolution();
			addTextToSolution(R.string.solution_geometry_3d_substitute_numbers);
			addEquationToSolution("S=2\u00b7x\u00b7a+2\u00b7x\u00b7b+2\u00b7a\u00b7b".replaceAll("S", s.toString())
					.replaceAll("a", a.toString()).replaceAll("b", b.toString()).replaceAll("x", x));
			ExactNumber p1 = a.multiply(2);
			ExactNumber p2 = b.multiply(2);
			ExactNumber p3 = a.multiply(b).multiply(2);
			addEquationToSolution("S=#t1x+#t2x+#t3".replaceAll("S", s.toString()).replaceAll("#t1", p1.toString())
					.replaceAll("#t2", p2.toString()).replaceAll("#t3", p3.toString()).replaceAll("x", x));
			ExactNumber t1 = p1.add(p2);
			ExactNumber t2 = s.substract(p3);
			addEquationToSolution("#t4x=#t5".replaceAll("#t4", t1.toString()).replaceAll("#t5", t2.toString())
					.replaceAll("x", x));
			result = t2.divide(t1);
			addEquationToSolution(x + "=" + result);
			addBreakLineSolution();
		}
		return result;
	}

	private void addVolumeSolution(ExactNumber a, ExactNumber b, ExactNumber c) {
		if (a != null && b != null && c != null) {
			addTextToSolution(R.string.solution_geometry_3d_cuboid_get_volume);
			ExactNumber v = a.multiply(b).multiply(c);
			addEquationToSolution(
					new StringBuilder(String.valueOf(volumeAbbreviation)).append("=a\u00b7b\u00b7c$$ $$=#a\u00b7#b\u00b7#c$$ $$=#v")
							.toString().replaceAll("#a", a.toString()).replaceAll("#b", b.toString())
							.replaceAll("#c", c.toString()).replaceAll("#v", v.toString()));
			addBreakLineSolution();
		}
	}

	@Override
	protected boolean customValidation() {

		// Every field must be positive, named by its spinner's current item, before the spinners
		// are checked for duplicates; && stops at the first failure.
		return NumberInputValidator.isNumberPositive(this, fieldA.getString(), spinnerA.getSelectedItem().toString())
				&& NumberInputValidator.isNumberPositive(this, fieldB.getString(),
						spinnerB.getSelectedItem().toString())
				&& NumberInputValidator.isNumberPositive(this, fieldC.getString(),
						spinnerC.getSelectedItem().toString())
				&& validateInputFields();
	}

	/**
	 * Rejects any two spinners selecting the same quantity and reports the first spinner involved:
	 * A if it clashes with B or C, otherwise B when B and C clash.
	 */
	private boolean validateInputFields() {
		boolean result = false;
		int flagA = (int) Math.pow(2, spinnerA.getSelectedItemPosition());
		int flagB = (int) Math.pow(2, spinnerB.getSelectedItemPosition());
		int flagC = (int) Math.pow(2, spinnerC.getSelectedItemPosition());
		if (flagA == flagB || flagA == flagC) {
			showMessage(R.string.message_geometry_3d_cube_distinct, spinnerA.getSelectedItem().toString());
		} else if (flagB == flagC) {
			showMessage(R.string.message_geometry_3d_cube_distinct, spinnerB.getSelectedItem().toString());
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_3d_cuboid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spinnerA = (Spinner) findViewById(R.id.spinner1);
		spinnerB = (Spinner) findViewById(R.id.spinner2);
		spinnerC = (Spinner) findViewById(R.id.spinner3);
		// The default choice a, b, c is distinct and corresponds to the first case in solve.
		spinnerA.setSelection(0);
		spinnerB.setSelection(1);
		spinnerC.setSelection(2);
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		fieldA = new InputValidator(findViewById(R.id.editText1), 0);
		fieldB = new InputValidator(findViewById(R.id.editText2), 0);
		fieldC = new InputValidator(findViewById(R.id.editText3), 0);
		fields.add(fieldA);
		fields.add(fieldB);
		fields.add(fieldC);
	}

	@Override
	protected String solve() {
		// Flags are recomputed from the current spinners. findKnownValue below leaves the two
		// unchosen quantities null, so only the three chosen ones are listed as input.
		int flagA = (int) Math.pow(2, spinnerA.getSelectedItemPosition());
		int flagB = (int) Math.pow(2, spinnerB.getSelectedItemPosition());
		int flagC = (int) Math.pow(2, spinnerC.getSelectedItemPosition());
		addImageToSolution("geometry_cuboid.png");
		addTextToSolution(R.string.solution_geometry_3d_cuboid_input);
		ExactNumber a = findKnownValue(aFlag);
		ExactNumber b = findKnownValue(bFlag);
		ExactNumber c = findKnownValue(cFlag);
		ExactNumber s = findKnownValue(surfaceFlag);
		ExactNumber v = findKnownValue(volumeFlag);
		if (a != null) {
			addEquationToSolution("a=" + a);
		}
		if (b != null) {
			addEquationToSolution("b=" + b);
		}
		if (c != null) {
			addEquationToSolution("c=" + c);
		}
		if (s != null) {
			addEquationToSolution(surfaceAreaAbbreviation + "=" + s);
		}
		if (v != null) {
			addEquationToSolution(volumeAbbreviation + "=" + v);
		}
		addBreakLineSolution();

		// Three distinct flags OR to a unique value. Each of the ten ways to choose three of the
		// five quantities has exactly one branch below; e.g. V, a, b gives 16|1|2 = 19.
		int configuration = flagA | flagB | flagC;

		// A, B, C
		if (configuration == (aFlag | bFlag | cFlag)) {
			addVolumeSolution(a, b, c);
			addSurfaceSolution(a, b, c);
		}

		// V, A, B
		if (configuration == (volumeFlag | aFlag | bFlag)) {
			c = solveSideFromVolume("c", v, a, "a", b, "b");
			addSurfaceSolution(a, b, c);
		}

		// V, A, C
		if (configuration == (volumeFlag | cFlag | aFlag)) {
			b = solveSideFromVolume("b", v, a, "a", c, "c");
			addSurfaceSolution(a, b, c);
		}

		// V, B, C
		if (configuration == (volumeFlag | cFlag | bFlag)) {
			a = solveSideFromVolume("a", v, b, "b", c, "c");
			addSurfaceSolution(a, b, c);
		}

		// S, A, B
		if (configuration == (surfaceFlag | aFlag | bFlag)) {
			// c stays null when the surface is too small, and addVolumeSolution then adds nothing.
			c = solveSideFromSurface("c", s, a, "a", b, "b");
			addVolumeSolution(a, b, c);
		}

		// S, A, C
		if (configuration == (surfaceFlag | aFlag | cFlag)) {
			b = solveSideFromSurface("b", s, a, "a", c, "c");
			addVolumeSolution(a, b, c);
		}

		// S, B, C
		if (configuration == (surfaceFlag | bFlag | cFlag)) {
			a = solveSideFromSurface("a", s, b, "b", c, "c");
			addVolumeSolution(a, b, c);
		}

		// V, S, A
		if (configuration == (volumeFlag | surfaceFlag | aFlag)) {
			// With both S and V given, only the system is shown; the second and third names passed
			// are the sides still unknown.
			addSystemSolution("a", "b", "c", a, s, v);
		}

		// V, S, B
		if (configuration == (volumeFlag | surfaceFlag | bFlag)) {
			addSystemSolution("b", "a", "c", b, s, v);
		}

		// V, S, C
		if (configuration == (volumeFlag | surfaceFlag | cFlag)) {
			addSystemSolution("c", "a", "b", c, s, v);
		}

		return solution;
	}
}
