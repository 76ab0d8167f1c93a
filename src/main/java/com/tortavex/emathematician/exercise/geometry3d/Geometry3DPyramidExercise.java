/*
 * Produces a worked solution for a pyramid with a square base of edge a and height h: its base
 * area, its volume a²h/3, the slant height of a side face and its total surface area. Inputs are
 * bound in registerInputFields and checked positive in customValidation. solve parses them to
 * ExactNumber and appends text, images and equations to the inherited solution string, which it
 * returns. Values stay exact up to the slant height. Because that square root may not be rational,
 * the surface figures are printed with toStringApprox(5).
 */
package com.tortavex.emathematician.exercise.geometry3d;

import com.tortavex.emathematician.exercise.core.ExactNumber;
import com.tortavex.emathematician.exercise.core.InputValidator;
import com.tortavex.emathematician.exercise.core.MathGeometryExerciseActivity;
import com.tortavex.emathematician.exercise.core.NumberInputValidator;
import com.tortavex.math.R;

import java.util.ArrayList;

public class Geometry3DPyramidExercise extends MathGeometryExerciseActivity  {

	/**
	 * solve declares local ExactNumber values with the same names as these fields, so inside solve
	 * this.a and this.h are the input validators.
	 */
	private InputValidator a;
	private InputValidator h;
	
	@Override
	protected boolean customValidation() {
		return NumberInputValidator.isNumberPositive(this, a.getString(), "a")
				&& NumberInputValidator.isNumberPositive(this, h.getString(), "h");
	}

	@Override
	protected int getLayoutResourceID() {
		return R.layout.fragment_geometry_3d_pyramid;
	}

	@Override
	protected void registerInputFields(ArrayList<InputValidator> fields) {
		this.a = new InputValidator(findViewById(R.id.editText1), 0);
		this.h = new InputValidator(findViewById(R.id.editText2), 0);
		
		fields.add(a);
		fields.add(h);
	}

	@Override
	protected String solve() {
		
		ExactNumber a = ExactNumber.parse(this.a.getString());
		ExactNumber h = ExactNumber.parse(this.h.getString());
		
		this.addImageToSolution("geometry_pyramid.png");
		
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_input);
		
		this.addEquationToSolution("a=" + a);
		this.addEquationToSolution("h=" + h);
		this.addBreakLineSolution();
		
		String b = this.baseAreaAbbreviation;
		
		ExactNumber aa = a.multiply(a);
		// aa = a² is the base area and v = a²h/3; for example, a=3 and h=4 give aa=9 and v=12.
		ExactNumber v = aa.multiply(h).divide(3);
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_volume_base);
		this.addEquationToSolution((b + "=a^2=#a^2=#x")
				.replaceAll("#x", aa.toString())
				.replaceAll("#a", a.toString(16)));
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_volume);
		this.addEquationToSolution((this.volumeAbbreviation + "={1/3}" + b + "h={1/3}·#x·#y=#z")
				.replaceAll("#x", aa.toString())
				.replaceAll("#y", h.toString())
				.replaceAll("#z", v.toString()));
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_surface_intro);
		
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_surface_intro);
		this.addImageToSolution("geometry_pyramid_four_triangles.png");
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_surface_intro_2);
		this.addImageToSolution("geometry_pyramid_side_height.png");
		this.addEquationToSolution("s^2=h^2+(1/2a)^2");
		
		// s² = h² + (a/2)², computed as h·h plus (a·1/2)². For a=6 and h=4 this is 16 + 9 = 25.
		ExactNumber s2 = h.multiply(h).add(a.multiply(new ExactNumber(1, 2)).pow(ExactNumber.getFromInt(2)));
		ExactNumber s = s2.sqrt();
		this.addEquationToSolution("s^2=h^2+(1/2·a)^2=#s2".replaceAll("h", h.toString(16))
				.replaceAll("a", a.toString(16))
				.replaceAll("#s2", s2.toString()));
		// The sign between s and its value is '=' when s.isRational() returns true and '≈'
		// otherwise. For example, a=6 and h=4 give s=5 with '=', while a=2 and h=1 give s²=2 with
		// '≈'.
		this.addEquationToSolution("s#=#s".replaceAll("#s", s.toString())
				.replaceAll("#=", s.isRational() ? "=" : "\u2248"));
		
		this.addBreakLineSolution();
		
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_surface_triangle_area);
		this.addImageToSolution("geometry_pyramid_side_area.png");
		this.addTextToSolution(R.string.solution_geometry_3d_pyramid_surface_sum);
		this.addEquationToSolution(
				this.surfaceAreaAbbreviation + "=" + b + "+4·(1/2as)=" + b + "+2as");
		// The total area is the base plus four triangles of area as/2, which is a² + 2as. For a=6,
		// h=4 and s=5 this is 36 + 60 = 96.
		ExactNumber s1 = aa.add(a.multiply(s).multiply(2));
		this.addEquationToSolution((this.surfaceAreaAbbreviation + "=b+2·a·s=x")
				.replaceAll("b", aa.toString())
				.replaceAll("a", a.toString())
				.replaceAll("s", s.toStringApprox(5))
				.replaceAll("x", s1.toStringApprox(5)));
		
		return solution;
	}

}
