/*
 * Walks the application's category tree down to the leaf exercises, collecting each leaf's
 * activity class. It then checks their count and that every class is declared in the manifest and
 * can be created and resumed.
 */
package com.tortavex.emathematician.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;

import com.tortavex.emathematician.exercise.core.MathExercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryCatalogTest {

	/**
	 * An exercise whose getSubExercises() is non-null is a group and is searched recursively. Only
	 * exercises with null sub-exercises count as leaves.
	 */
	private static void collect(List<MathExercise> exercises, List<Class<?>> classes) {
		for (MathExercise exercise : exercises) {
			if (exercise.getSubExercises() != null) {
				collect(exercise.getSubExercises(), classes);
			} else {
				classes.add(exercise.getExercisesActivityClass());
			}
		}
	}

	@Test
	public void everyExerciseIsADeclaredActivityThatOpens() throws Exception {
		MathematicianApplication app = (MathematicianApplication) RuntimeEnvironment.getApplication();
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (MathCategory category : app.getCategoriesProvider().getCategories()) {
			collect(category.getExercises(), classes);
		}
		// The catalog must hold exactly 86 leaves, so adding or removing an exercise means
		// changing this number.
		assertEquals(86, classes.size());
		for (Class<?> cls : classes) {
			// getActivityInfo throws NameNotFoundException for an undeclared activity, which fails
			// the test through the throws clause.
			assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0));
			// The class name is the failure message, so a screen that does not open is named in
			// the report.
			assertNotNull(cls.getName(), Robolectric.setupActivity(cls.asSubclass(Activity.class)));
		}
	}
}
