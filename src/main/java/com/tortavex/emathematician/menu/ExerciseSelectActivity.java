package com.tortavex.emathematician.menu;

import android.os.Bundle;
import android.widget.ListView;

import com.tortavex.emathematician.core.MathCategory;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.math.R;

/**
 * Lists the exercises of the category whose categoryID is passed through the Intent,
 * sets the fonts and the click listener.
 */
public class ExerciseSelectActivity extends MathematicianActivity
{
	//
	// Fields
	//
	MathCategory 	category;
	
	//
	// Objects
	//
	MathematicianApplication app;
	
	//
	// Methods
	//
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_select);

		// The caller must pass an existing categoryID in the Intent. A missing extra reads as 0,
		// and the returned category is dereferenced directly.
		app = (MathematicianApplication)getApplication();

		// Get categoryID
		int categoryID = getIntent().getIntExtra("categoryID",0);

		// Get exercises from category
		category = app.getCategoriesProvider().getCategoryByID(categoryID);

		// Get list
		ListView list = (ListView)findViewById(R.id.listView1);

		// Assign adapter
		list.setAdapter(new ExerciseAdapter(this,getResources(),category.getExercises()));

		// Assign click effect
		list.setOnItemClickListener(new ExerciseClickListener(this));		

		// Fix fonts LOOK
		setFontLookAndFeel();
	}

}
