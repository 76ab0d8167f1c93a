/*
 * Builds the row for each MathExercise from its icon, its name and a status marker. A trailing
 * ellipsis on the name marks exercises that open a further list of sub-exercises. The marker
 * appears only when an exercise has neither an activity class nor sub-exercises, which is the case
 * ExerciseClickListener routes to UnderConstructionActivity, so the two classes must change
 * together.
 */
package com.tortavex.emathematician.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.MathExercise;
import com.tortavex.math.R;

import java.util.ArrayList;

/*
 * Adapter class for displaying 'exercise' entries in the list view.
 */
public final class ExerciseAdapter extends ArrayAdapter<MathExercise> {
	
	private Context context;
	
	public ExerciseAdapter(Context context, Resources resources, ArrayList<MathExercise> exercises) {
		super(context, R.layout.item_exercise, exercises);
		this.context = context;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		
		/* Get current exercise. */
		MathExercise exercise = this.getItem(position);
		
		/* Inflate layout. */
		if(view == null) {
			LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated only when the list view has no recycled row to hand back.
			view = inflater.inflate(R.layout.item_exercise, null);
		}
		
		/* Prepare views. */
		ImageView iconImageView = (ImageView)view.findViewById(R.id.imageView1);
		TextView nameTextView = (TextView)view.findViewById(R.id.textView1);
		
		/* Apply content. */
		iconImageView.setImageBitmap(exercise.getIcon());
		if(exercise.getSubExercises() == null) {
			nameTextView.setText(exercise.getName());
		} else {
			// Example: a name "Sets" with sub-exercises is shown as "Sets …".
			nameTextView.setText(exercise.getName() + " …");
		}
		
		/* Hide building status icon if it exercise is ready. */
		if(exercise.getExercisesActivityClass() == null) {
			// Without an activity class the marker depends on sub-exercises: having none means
			// there is nothing to open yet.
			if(exercise.getSubExercises() == null) {
				view.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.imageView2).setVisibility(View.GONE);
			}
		} else {
			// An exercise with its own activity never shows the marker, whether or not it also has
			// sub-exercises.
			view.findViewById(R.id.imageView2).setVisibility(View.GONE);
		}
		
		/* Return view. */
		return view;
	}

}
