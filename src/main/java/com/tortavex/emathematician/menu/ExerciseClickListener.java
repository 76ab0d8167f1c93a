package com.tortavex.emathematician.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.exercise.core.MathExercise;

/*
 * Custom listener for list view.
 */
final class ExerciseClickListener implements AdapterView.OnItemClickListener {
	
	final ExerciseSelectActivity activity;
	
	ExerciseClickListener(ExerciseSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		/* Current exercise. */
		MathExercise exercise = activity.category.getExercises().get(position);
		
		/* If there is no organized activity, let's check if it has child exercises. */
		Class<?> activityClass = exercise.getExercisesActivityClass();
		// An exercise's own activity takes precedence over any sub-exercises it has.
		if(activityClass != null) { /* Show activity. */
			Intent intent = new Intent(activity, activityClass);
			activity.startActivity(intent);
		} else { /* If there are no child exercises, notify user, that exercise is not created yet. */
			// Sub-exercises reach SubExerciseSelectActivity through the application object, not
			// the intent. They must therefore be stored before that activity starts. A null is
			// stored too.
			activity.app.exercises = exercise.getSubExercises();
			if(activity.app.exercises == null) {
				Intent intent = new Intent(activity, UnderConstructionActivity.class);
				intent.putExtra("name", exercise.getName());
				// Mode 1 selects the exercise wording in UnderConstructionActivity.
				intent.putExtra("mode", 1);
				activity.startActivity(intent);
			} else { /* Show subexercises if any. */
				Intent intent = new Intent(activity, SubExerciseSelectActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
