/*
 * Lists the sub-exercises that ExerciseClickListener puts into the application's exercises field
 * just before starting this activity. The list is read from that shared field, not from the
 * intent.
 */
package com.tortavex.emathematician.menu;

import android.os.Bundle;
import android.widget.ListView;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.math.R;

public class SubExerciseSelectActivity extends MathematicianActivity {
	
	MathematicianApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_select);
		
		// Set app instance.
		app = ((MathematicianApplication)getApplication());
		
		// Get list.
		ListView exercisesList = (ListView)findViewById(R.id.listView1);
		// app.exercises must already be set when this runs, since no extra is passed with the
		// intent.
		exercisesList.setAdapter(new SubExerciseAdapter(this, getResources(), app.exercises));
		exercisesList.setOnItemClickListener(new SubExerciseClickListener(this));
		setFontLookAndFeel();
		
	}

}
