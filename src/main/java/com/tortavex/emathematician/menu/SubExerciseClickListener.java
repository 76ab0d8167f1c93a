package com.tortavex.emathematician.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.exercise.core.MathExercise;

final class SubExerciseClickListener implements AdapterView.OnItemClickListener {

	SubExerciseClickListener(final SubExerciseSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The position indexes app.exercises directly, so that list must be in the same order as
		// the list's items.
		final MathExercise exercise = activity.app.exercises.get(position);
		final Class<?> cls = exercise.getExercisesActivityClass();
		if (cls == null) {
			final Intent underConsctructionIntent = new Intent(activity, UnderConstructionActivity.class);
			underConsctructionIntent.putExtra("name", exercise.getName());
			underConsctructionIntent.putExtra("mode", 1);
			activity.startActivity(underConsctructionIntent);
		} else {
			activity.startActivity(new Intent(activity, cls));
		}
	}

	final SubExerciseSelectActivity activity;
}
