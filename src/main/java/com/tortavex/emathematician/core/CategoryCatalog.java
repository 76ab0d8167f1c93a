/*
 * Builds, once, a fixed catalog of math categories, each holding exercises that pair a localized
 * title from Resources and an icon with either an exercise class or a nested list of
 * sub-exercises. The constructor decodes two sprite-sheet bitmaps, runs initCategories and then
 * initExercises, both of which cut icons out of those sheets through the two crop helpers, and
 * then recycles the sheets. The crop helpers therefore work only while the constructor runs.
 * Afterwards the catalog is read through getCategories, which keeps insertion order, and
 * getCategoryByID, which looks a category up by its numeric id.
 */
package com.tortavex.emathematician.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;
import android.util.SparseArray;

import com.tortavex.emathematician.exercise.core.MathExercise;
import com.tortavex.emathematician.exercise.digits.DigitsAxisSetActivity;
import com.tortavex.emathematician.exercise.digits.DigitsDecimalToFraction;
import com.tortavex.emathematician.exercise.digits.DigitsGCDActivity;
import com.tortavex.emathematician.exercise.digits.DigitsLCMActivity;
import com.tortavex.emathematician.exercise.digits.DigitsPrimeFactorsActivity;
import com.tortavex.emathematician.exercise.digits.DigitsRationalOperationsActivity;
import com.tortavex.emathematician.exercise.digits.DigitsRomanConversion;
import com.tortavex.emathematician.exercise.equations.LinearTwoEquationsActivity;
import com.tortavex.emathematician.exercise.equations.LinearTwoEquationsDeterminantActivity;
import com.tortavex.emathematician.exercise.equations.QuadraticEquationActivity;
import com.tortavex.emathematician.exercise.equations.QuadraticEquationPQActivity;
import com.tortavex.emathematician.exercise.equations.QuadraticInequationActivity;
import com.tortavex.emathematician.exercise.equations.QuadraticInequationPQActivity;
import com.tortavex.emathematician.exercise.functions.FunctionDerivativeActivity;
import com.tortavex.emathematician.exercise.functions.FunctionEvaluateActivity;
import com.tortavex.emathematician.exercise.functions.FunctionExpoActivity;
import com.tortavex.emathematician.exercise.functions.FunctionHyperboleActivity;
import com.tortavex.emathematician.exercise.functions.FunctionLinearActivity;
import com.tortavex.emathematician.exercise.functions.FunctionLinearRootActivity;
import com.tortavex.emathematician.exercise.functions.FunctionLogarithmActivity;
import com.tortavex.emathematician.exercise.functions.FunctionPlotCustomActivity;
import com.tortavex.emathematician.exercise.functions.FunctionQuadraticActivity;
import com.tortavex.emathematician.exercise.functions.FunctionQuadraticConversionActivity;
import com.tortavex.emathematician.exercise.functions.FunctionSinglePointActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryArcActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryCircleActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryLineFromPointsActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryLineSegmentCenterActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryLinesIntersectionActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryParallelLineActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryParallelogramActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryPerpendicularLineActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryPieActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryPitagorasCatheusActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryPitagorasHypotenuseActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryPitagorasRightActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryPointsDistanceActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryRectangleActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryRhombusActivity;
import com.tortavex.emathematician.exercise.geometry.GeometrySquareActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTalesActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTrapezoidActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTriangleActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTriangleAngleActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTriangleEquilateralActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTriangleHeronActivity;
import com.tortavex.emathematician.exercise.geometry.GeometryTriangleRightActivity;
import com.tortavex.emathematician.exercise.geometry3d.Geometry3DConeExercise;
import com.tortavex.emathematician.exercise.geometry3d.Geometry3DCubeExercise;
import com.tortavex.emathematician.exercise.geometry3d.Geometry3DCuboidExercise;
import com.tortavex.emathematician.exercise.geometry3d.Geometry3DCylinderExercise;
import com.tortavex.emathematician.exercise.geometry3d.Geometry3DPyramidExercise;
import com.tortavex.emathematician.exercise.geometry3d.Geometry3DSphereExercise;
import com.tortavex.emathematician.exercise.percent.PercentAfterRaiseActivity;
import com.tortavex.emathematician.exercise.percent.PercentAfterReductionActivity;
import com.tortavex.emathematician.exercise.percent.PercentBeforeRaiseActivity;
import com.tortavex.emathematician.exercise.percent.PercentBeforeReductionActivity;
import com.tortavex.emathematician.exercise.percent.PercentCalculateActivity;
import com.tortavex.emathematician.exercise.percent.PercentCalculateInverseActivity;
import com.tortavex.emathematician.exercise.percent.PercentProportionActivity;
import com.tortavex.emathematician.exercise.powers.PowerCalculatorActivity;
import com.tortavex.emathematician.exercise.powers.PowerCompareActivity;
import com.tortavex.emathematician.exercise.powers.PowerExpNotationActivity;
import com.tortavex.emathematician.exercise.roots.RootsDivideActivity;
import com.tortavex.emathematician.exercise.roots.RootsExtractIntegerActivity;
import com.tortavex.emathematician.exercise.roots.RootsMultiplyActivity;
import com.tortavex.emathematician.exercise.roots.RootsSolveActivity;
import com.tortavex.emathematician.exercise.sequences.SequenceEvaluateActivity;
import com.tortavex.emathematician.exercise.sequences.SequenceGeometryEvaluateActivity;
import com.tortavex.emathematician.exercise.sequences.SequenceGeometrySumActivity;
import com.tortavex.emathematician.exercise.sequences.SequenceLinearAvaluateActivity;
import com.tortavex.emathematician.exercise.sequences.SequenceLinearSumActivity;
import com.tortavex.emathematician.exercise.sequences.SequenceLinearSumVer2Avtivity;
import com.tortavex.emathematician.exercise.stats.StatisticsCoinSimulationActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsColumnPlotActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsCombinationEvaluateActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsDiceSimulationActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsFactionalActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsMeanActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsMedianActivity;
import com.tortavex.emathematician.exercise.stats.StatisticsStandardDeviationActivity;
import com.tortavex.emathematician.exercise.units.UnitsArea;
import com.tortavex.emathematician.exercise.units.UnitsLength;
import com.tortavex.emathematician.exercise.units.UnitsTime;
import com.tortavex.emathematician.exercise.units.UnitsVolume;
import com.tortavex.emathematician.exercise.units.UnitsWeight;
import com.tortavex.math.R;

import java.util.ArrayList;

/**
 * Holds no setters: everything is built in the constructor, and the two getters expose the result.
 */
public final class CategoryCatalog {

	/**
	 * Kept so that initCategories and initExercises can resolve string resources without taking a
	 * parameter.
	 */
	private Resources resources;

	/**
	 * Category order here is the order of the add calls in initCategories, not id order; geometry,
	 * with id 8, comes first.
	 */
	private ArrayList<MathCategory> categories;
	/**
	 * Index over the same MathCategory objects as categories, keyed by getId, so both views share
	 * one set of instances.
	 */
	private SparseArray<MathCategory> categoriesById;

	/**
	 * Non-null only during the constructor: it is decoded before initCategories and recycled and
	 * nulled right after initExercises.
	 */
	private Bitmap categoriesIconSet;
	/**
	 * Same lifetime as categoriesIconSet; cropExerciseIcon dereferences it, so any call after
	 * construction would fail with a NullPointerException.
	 */
	private Bitmap exercisesIconSet;

	/**
	 * Order matters here. The sheets must be decoded before either init method crops from them,
	 * and initCategories must fill categories before initExercises iterates over it.
	 */
	public CategoryCatalog(Resources res) {
		resources = res;

		categoriesIconSet = BitmapFactory.decodeResource(resources,
				R.drawable.icon_categories_set);
		exercisesIconSet = BitmapFactory.decodeResource(resources,
				R.drawable.icon_exercises_set);

		// Each crop produces its own Bitmap, which the MathCategory or MathExercise keeps; only
		// the two source sheets are released below.
		initCategories();
		initExercises();

		// Recycling frees the pixel memory of the large sheets at once instead of waiting for
		// garbage collection, and nulling the fields keeps a recycled bitmap from being reused.
		exercisesIconSet.recycle();
		exercisesIconSet = null;
		categoriesIconSet.recycle();
		categoriesIconSet = null;

		Time currentTime = new Time();
		currentTime.setToNow();
	}

	// The category icon set is a single row of 10 icons
	private Bitmap cropCategoryIcon(int x) {
		// Column x is taken from 0 to 9 across the full sheet height. The product x * set_width is
		// computed in int before the float division, so a very wide sheet times x could overflow,
		// but realistic widths stay far from that.
		int set_width = categoriesIconSet.getWidth();
		// Rounding the left edge rather than truncating spreads any leftover pixels across
		// columns. For example, a width of 1000 and x = 6 give x_src = 600.
		int x_src = Math.round(x * set_width / 10.0f);
		// The clamp keeps the crop inside the sheet, because Bitmap.createBitmap throws when x +
		// width exceeds the source width. With a width of 1005 and x = 9: x_src = round(904.5) =
		// 905 and the cell is round(100.5) = 101, but only 100 pixels remain, so clip_width
		// becomes 100.
		int clip_width = Math.min(set_width - x_src,
				Math.round(set_width / 10.0f));
		return Bitmap.createBitmap(categoriesIconSet, x_src, 0, clip_width,
				categoriesIconSet.getHeight());
	}

	// The exercise icon set is a grid of 9 columns by 11 rows
	private Bitmap cropExerciseIcon(int x, int y) {
		// Column x runs 0 to 8 and row y runs 0 to 10. Cell sizes are computed separately for each
		// axis, so the sheet need not be square or an exact multiple of the grid.
		int set_width = exercisesIconSet.getWidth();
		int set_height = exercisesIconSet.getHeight();

		// Both origins are rounded the same way as in cropCategoryIcon. For a 900 by 1100 sheet,
		// cell (3, 8) starts at (300, 800) and is 100 by 100.
		int x_src = Math.round(x * set_width / 9.0f);
		int y_src = Math.round(y * set_height / 11.0f);
		int clip_width = Math.round(set_width / 9.0f);
		int clip_height = Math.round(set_height / 11.0f);

		// These are the same bounds guards as for the category strip, applied to both axes so that
		// cells in the last column or row never reach past the sheet edge.
		clip_width = Math.min(set_width - x_src, clip_width);
		clip_height = Math.min(set_height - y_src, clip_height);

		// Several exercises ask for the same cell, for example (0, 8) and (1, 8) under percent.
		// Each call still creates its own Bitmap instead of sharing one.
		return Bitmap.createBitmap(exercisesIconSet, x_src, y_src, clip_width,
				clip_height);
	}

	/**
	 * Ids are neither contiguous nor in icon order. Id 1 uses column 2, id 3 uses column 1, and
	 * ids 2 and 4 are not created at all, so getCategoryByID returns null for them.
	 */
	private void initCategories() {
		categories = new ArrayList<MathCategory>();

		categories.add(new MathCategory(8, resources
				.getString(R.string.category_geometry), cropCategoryIcon(6)));
		categories.add(new MathCategory(0, resources
				.getString(R.string.category_numbers), cropCategoryIcon(0)));
		categories.add(new MathCategory(1, resources
				.getString(R.string.category_power_roots), cropCategoryIcon(2)));
		categories.add(new MathCategory(6, resources
				.getString(R.string.category_functions), cropCategoryIcon(4)));
		categories.add(new MathCategory(5, resources
				.getString(R.string.category_equations), cropCategoryIcon(3)));
		categories.add(new MathCategory(3, resources
				.getString(R.string.category_percent), cropCategoryIcon(1)));
		categories.add(new MathCategory(7, resources
				.getString(R.string.category_statistics), cropCategoryIcon(5)));
		categories.add(new MathCategory(9, resources
				.getString(R.string.category_progression), cropCategoryIcon(7)));
		categories.add(new MathCategory(10, resources
				.getString(R.string.category_units), cropCategoryIcon(8)));

		// The map is rebuilt from the list after all adds, so it always matches the list. A
		// repeated id would leave the later category in the map while both stay in the list.
		categoriesById = new SparseArray<MathCategory>();
		for (int i = 0; i < categories.size(); i++) {
			categoriesById.put(categories.get(i).getId(), categories.get(i));
		}
	}

	/**
	 * Builds one exercise list per category by switching on its id, then hands the list to the
	 * category. An id with no case in the switch still receives an empty list, because there is no
	 * default branch.
	 */
	private void initExercises() {
		for (int i = 0; i < categories.size(); i++) {
			MathCategory category = categories.get(i);
			int category_id = category.getId();
			// Created anew for each category, so no two categories share an exercise list.
			ArrayList<MathExercise> exercises = new ArrayList<MathExercise>();

			// Reused across groups, but each group assigns a fresh ArrayList before filling it.
			// Without that reassignment, a later group would append to the list already handed to
			// an earlier group MathExercise.
			ArrayList<MathExercise> subexercises;

			// Icon coordinates are not tied to the category id. Functions take cells from rows 2
			// and 3, geometry takes cells from rows 4 through 7 and row 10, and percent and
			// progression share row 8.
			switch (category_id) {
			case 0: // Numbers
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_operations),
						cropExerciseIcon(1, 0),
						DigitsRationalOperationsActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_prime_factors),
						cropExerciseIcon(5, 0),
						DigitsPrimeFactorsActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_GCD), cropExerciseIcon(6,
						0), DigitsGCDActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_LCM), cropExerciseIcon(7,
						0), DigitsLCMActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_fractional_conversion),
						cropExerciseIcon(2, 0), DigitsDecimalToFraction.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_roman_conversion),
						cropExerciseIcon(0, 0), DigitsRomanConversion.class));
				exercises.add(new MathExercise(
						resources
								.getString(R.string.category_numbers_exponential_conversion),
						cropExerciseIcon(4, 0), PowerExpNotationActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_axis_set),
						cropExerciseIcon(3, 0), DigitsAxisSetActivity.class));
				break;
			case 1: // Power and roots
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_power_calculate),
						cropExerciseIcon(0, 1), PowerCalculatorActivity.class));
				exercises.add(new MathExercise(
						resources
								.getString(R.string.category_numbers_power_compare),
						cropExerciseIcon(1, 1), PowerCompareActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_root_calculate),
						cropExerciseIcon(2, 1), RootsSolveActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_root_simplify),
						cropExerciseIcon(5, 1), RootsExtractIntegerActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_root_multiply),
						cropExerciseIcon(3, 1), RootsMultiplyActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_numbers_root_divide),
						cropExerciseIcon(4, 1), RootsDivideActivity.class));
				break;
			// The proportion exercise uses column 3 while the pairs after it share columns 0, 1
			// and 2. List order, not icon column, sets the position of each exercise.
			case 3: // percent
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_proportion),
						cropExerciseIcon(3, 8), PercentProportionActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_percent_from_number),
						cropExerciseIcon(0, 8), PercentCalculateActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_number_from_percent),
						cropExerciseIcon(0, 8),
						PercentCalculateInverseActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_after_reise),
						cropExerciseIcon(1, 8), PercentAfterRaiseActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_before_reise),
						cropExerciseIcon(1, 8), PercentBeforeRaiseActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_after_reduction),
						cropExerciseIcon(2, 8), PercentAfterReductionActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_percent_before_reduction),
						cropExerciseIcon(2, 8),
						PercentBeforeReductionActivity.class));
				break;
			// The two linear-system entries share cell (1, 2), and the four quadratic entries
			// below share cells (2, 2) and (3, 2) in pairs.
			case 5: // Equations
				exercises.add(new MathExercise(resources
						.getString(R.string.category_equations_two_unknowns),
						cropExerciseIcon(1, 2),
						LinearTwoEquationsActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_equations_two_unknowns_determinant),
						cropExerciseIcon(1, 2),
						LinearTwoEquationsDeterminantActivity.class));

				// The quadratic equations and inequations are grouped under one parent entry
				// instead of being added directly to exercises.
				subexercises = new ArrayList<MathExercise>();
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_equations_quatradic_equation),
						cropExerciseIcon(2, 2),
						QuadraticEquationActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_equations_quatradic_pq_equation),
						cropExerciseIcon(2, 2),
						QuadraticEquationPQActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_equations_quadtratic_inequation),
						cropExerciseIcon(3, 2),
						QuadraticInequationActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_equations_quadtratic_pq_inequation),
						cropExerciseIcon(3, 2),
						QuadraticInequationPQActivity.class));
				// This uses the MathExercise constructor that takes a child list instead of a
				// class. The parent, with icon (4, 2), is the third entry of the equations list.
				exercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_equations_quatradic_equation_and_inequations),
								cropExerciseIcon(4, 2), subexercises));
				break;
			case 6: // Function
				// The plotting exercises form the first entry of the functions list. The remaining
				// function exercises follow it as direct entries.
				subexercises = new ArrayList<MathExercise>();
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_custom),
						cropExerciseIcon(8, 3),
						FunctionPlotCustomActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_linear),
						cropExerciseIcon(3, 3), FunctionLinearActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_quadratic),
						cropExerciseIcon(4, 3),
						FunctionQuadraticActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_exponential),
						cropExerciseIcon(5, 3), FunctionExpoActivity.class));
				// The logarithm plot is the only entry in this group whose icon comes from row 2
				// instead of row 3.
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_function_plot_logarithm),
								cropExerciseIcon(5, 2),
								FunctionLogarithmActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_hyperbole),
						cropExerciseIcon(6, 3),
						FunctionHyperboleActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_point),
						cropExerciseIcon(2, 3),
						FunctionSinglePointActivity.class));
				// The parent reuses cell (8, 3), which is also the icon of its first child, the
				// custom plot.
				exercises.add(new MathExercise(resources
						.getString(R.string.category_function_plot_subcategory),
						cropExerciseIcon(8, 3), subexercises));

				exercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_function_derivative),
								cropExerciseIcon(7, 2),
								FunctionDerivativeActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_function_evaluate),
						cropExerciseIcon(0, 3), FunctionEvaluateActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_function_root_linear),
						cropExerciseIcon(7, 3),
						FunctionLinearRootActivity.class));
				exercises.add(new MathExercise(
						resources
								.getString(R.string.category_function_quadtratic_conversion),
						cropExerciseIcon(1, 3),
						FunctionQuadraticConversionActivity.class));
				break;
			case 7: // Statistics
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_combination),
						cropExerciseIcon(7, 4),
						StatisticsCombinationEvaluateActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_mean),
						cropExerciseIcon(0, 4), StatisticsMeanActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_median),
						cropExerciseIcon(1, 4), StatisticsMedianActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_standard_deviation),
						cropExerciseIcon(2, 4),
						StatisticsStandardDeviationActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_column_plot),
						cropExerciseIcon(3, 4),
						StatisticsColumnPlotActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_coin_simulation),
						cropExerciseIcon(4, 4),
						StatisticsCoinSimulationActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_dice_simulation),
						cropExerciseIcon(5, 4),
						StatisticsDiceSimulationActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_statistics_factorial),
						cropExerciseIcon(6, 4), StatisticsFactionalActivity.class));
				break;
			case 8: // Geometry
				// Geometry builds five nested groups (triangles, quadrilaterals, circle shapes, 3D
				// solids and the Pythagorean theorem), then seven direct exercises. Each group
				// starts with a new list.
				subexercises = new ArrayList<MathExercise>();
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_triangle_field_ah),
								cropExerciseIcon(0, 7),
								GeometryTriangleActivity.class));
				subexercises.add(new MathExercise(
						resources
								.getString(R.string.category_geometry_triangle_field_absin),
						cropExerciseIcon(1, 7),
						GeometryTriangleAngleActivity.class));
				subexercises.add(new MathExercise(
						resources
								.getString(R.string.category_geometry_triangle_field_equilateral),
						cropExerciseIcon(2, 7),
						GeometryTriangleEquilateralActivity.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_triangle_field_right),
								cropExerciseIcon(3, 7),
								GeometryTriangleRightActivity.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_triangle_field_heron),
								cropExerciseIcon(4, 7),
								GeometryTriangleHeronActivity.class));
				// The triangle group parent uses cell (8, 6), while its five children use row 7
				// columns 0 to 4.
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3_field),
						cropExerciseIcon(8, 6), subexercises));

				// The quadrilaterals take row 6 columns 0 to 4, and their parent takes (7, 6).
				subexercises = new ArrayList<MathExercise>();
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_square_field),
						cropExerciseIcon(0, 6), GeometrySquareActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_rectangle_field),
						cropExerciseIcon(1, 6), GeometryRectangleActivity.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_parallelogram_field),
								cropExerciseIcon(2, 6),
								GeometryParallelogramActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_rhombus_field),
						cropExerciseIcon(3, 6), GeometryRhombusActivity.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_trapezoid_field),
								cropExerciseIcon(4, 6),
								GeometryTrapezoidActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_4_field),
						cropExerciseIcon(7, 6), subexercises));

				// The circle exercise and the group parent both use cell (5, 6). The arc and
				// sector children come from row 5.
				subexercises = new ArrayList<MathExercise>();
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_circle),
						cropExerciseIcon(5, 6), GeometryCircleActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_arc_length),
						cropExerciseIcon(0, 5), GeometryArcActivity.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_pie_area),
						cropExerciseIcon(1, 5), GeometryPieActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_circle_subcategory),
						cropExerciseIcon(5, 6), subexercises));

				// Row 10 holds the 3D solids. Column 0 is kept for the group parent, and the six
				// solids use columns 1 to 6.
				subexercises = new ArrayList<MathExercise>();
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3D_sphere),
						cropExerciseIcon(1, 10), Geometry3DSphereExercise.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3D_cube),
						cropExerciseIcon(2, 10), Geometry3DCubeExercise.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3D_cuboid),
						cropExerciseIcon(3, 10), Geometry3DCuboidExercise.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_3D_cylinder),
								cropExerciseIcon(4, 10),
								Geometry3DCylinderExercise.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3D_cone),
						cropExerciseIcon(5, 10), Geometry3DConeExercise.class));
				subexercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3D_pyramid),
						cropExerciseIcon(6, 10), Geometry3DPyramidExercise.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_3D_shapes),
						cropExerciseIcon(0, 10), subexercises));

				// The hypotenuse, leg and right-triangle test share row 7 columns 6 to 8, which
				// continues the triangle row. The parent icon comes from (2, 5).
				subexercises = new ArrayList<MathExercise>();
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_pitagoras_hypotenus),
								cropExerciseIcon(6, 7),
								GeometryPitagorasHypotenuseActivity.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_pitagoras_catheus),
								cropExerciseIcon(7, 7),
								GeometryPitagorasCatheusActivity.class));
				subexercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_triangle_right_test),
								cropExerciseIcon(8, 7),
								GeometryPitagorasRightActivity.class));
				// After this group, the remaining geometry entries are single exercises, with
				// icons from (8, 4) and row 5 columns 3 to 8.
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_pitagoras),
						cropExerciseIcon(2, 5), subexercises));

				exercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_tales),
								cropExerciseIcon(8, 4),
								GeometryTalesActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_line_from_point),
						cropExerciseIcon(3, 5),
						GeometryLineFromPointsActivity.class));
				exercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_lines_intersection),
								cropExerciseIcon(4, 5),
								GeometryLinesIntersectionActivity.class));

				exercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_segment_center),
								cropExerciseIcon(5, 5),
								GeometryLineSegmentCenterActivity.class));

				exercises
						.add(new MathExercise(
								resources
										.getString(R.string.category_geometry_points_distance),
								cropExerciseIcon(6, 5),
								GeometryPointsDistanceActivity.class));

				exercises.add(new MathExercise(
						resources
								.getString(R.string.category_geometry_find_parallel_line),
						cropExerciseIcon(7, 5),
						GeometryParallelLineActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_geometry_find_perpemdicular_line),
						cropExerciseIcon(8, 5),
						GeometryPerpendicularLineActivity.class));
				break;
			case 9: // Progression
				// Both arithmetic-sum variants below share cell (7, 8). Columns 4 to 8 of row 8
				// are shared among progression entries.
				exercises.add(new MathExercise(resources
						.getString(R.string.category_progression_evaluate),
						cropExerciseIcon(4, 8), SequenceEvaluateActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_progression_lineal_evaluate),
						cropExerciseIcon(5, 8),
						SequenceLinearAvaluateActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_progression_lineal_sum_unknown_difference),
						cropExerciseIcon(7, 8), SequenceLinearSumActivity.class));
				// Listed after the unknown-difference sum but before the geometric entries, whose
				// icons come from columns 6 and 8 of the same row.
				exercises.add(new MathExercise(resources
						.getString(R.string.category_progression_lineal_sum_known_difference),
						cropExerciseIcon(7, 8),
						SequenceLinearSumVer2Avtivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_progression_geometry_evaluate),
						cropExerciseIcon(6, 8),
						SequenceGeometryEvaluateActivity.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_progression_geometry_sum),
						cropExerciseIcon(8, 8), SequenceGeometrySumActivity.class));
				break;
			// Row 9 supplies the unit icons. Weight is listed before time but uses column 4, while
			// time uses column 3.
			case 10: // Units
				exercises.add(new MathExercise(resources
						.getString(R.string.category_units_length), cropExerciseIcon(
						0, 9), UnitsLength.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_units_area), cropExerciseIcon(1,
						9), UnitsArea.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_units_volume), cropExerciseIcon(
						2, 9), UnitsVolume.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_units_weight), cropExerciseIcon(4,
						9), UnitsWeight.class));
				exercises.add(new MathExercise(resources
						.getString(R.string.category_units_time), cropExerciseIcon(3,
						9), UnitsTime.class));
				break;
			}

			// Called exactly once per category with the finished list, so the category's exercises
			// are fixed when the constructor returns.
			category.addExercise(exercises);
		}

	}

	/**
	 * Returns the catalog's own list, not a copy, so a caller that adds or removes entries changes
	 * what later callers see. getCategoryByID would keep answering from its map regardless.
	 */
	public final ArrayList<MathCategory> getCategories() {
		return categories;
	}

	/**
	 * Looks the category up in the SparseArray. Only ids 0, 1, 3, 5, 6, 7, 8, 9 and 10 are
	 * present, and any other id, such as 2 or 4, yields null.
	 */
	public final MathCategory getCategoryByID(int id) {
		return categoriesById.get(id);
	}
}
