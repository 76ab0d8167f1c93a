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

public final class SubExerciseAdapter extends ArrayAdapter<MathExercise> {

	public SubExerciseAdapter(final Context context, final Resources resources, final ArrayList<MathExercise> items) {
		super(context, R.layout.item_exercise, items);
		this.context = context;
	}

	@Override
	public final View getView(final int position, View theView, final ViewGroup parent) {

		final MathExercise exercise = getItem(position);
		// A recycled row is reused as it is; otherwise a new one is inflated without a parent.
		if (theView == null) {
			final LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			theView = vi.inflate(R.layout.item_exercise, null);
		}

		final TextView titleView = (TextView) theView.findViewById(R.id.textView1);
		titleView.setText(exercise.getName());

		// A missing icon clears the image, because a recycled row may still show the previous
		// exercise's icon.
		if (exercise.getIcon() != null) {
			final ImageView imageView = (ImageView) theView.findViewById(R.id.imageView1);
			imageView.setImageBitmap(exercise.getIcon());
		} else {
			((ImageView) theView.findViewById(R.id.imageView1)).setImageDrawable(null);
		}

		// The marker shows in exactly the case where SubExerciseClickListener opens the
		// under-construction screen.
		if (exercise.getExercisesActivityClass() == null) {
			theView.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
		} else {
			theView.findViewById(R.id.imageView2).setVisibility(View.GONE);
		}

		return theView;
	}

	/**
	 * Kept only to get the layout inflater service.
	 */
	private Context context = null;
}
