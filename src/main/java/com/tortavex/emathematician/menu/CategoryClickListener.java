package com.tortavex.emathematician.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tortavex.emathematician.core.MathCategory;

/*
 * Custom listener for list view.
 */
final class CategoryClickListener implements AdapterView.OnItemClickListener {
	
	final CategorySelectActivity activity;
	
	CategoryClickListener(CategorySelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		/* Current category. */
		MathCategory category = activity.app.getCategoriesProvider().getCategories().get(position);
		
		/* Open new activity on position click. */
		Intent intent;
		if(category.getExercises().size() > 0) { 
			intent = new Intent(activity, ExerciseSelectActivity.class);
			intent.putExtra("categoryID", category.getId());
		} else { /* Notify user, that category hasn't been created yet. */
			intent = new Intent(activity, UnderConstructionActivity.class);
			intent.putExtra("name", category.getName());
			// Mode 0 makes UnderConstructionActivity use the category wording. Mode 1 is used for
			// exercises.
			intent.putExtra("mode", 0);
		}
		activity.startActivity(intent);
	}

}
