/*
 * Turns each MathCategory into a list row with its icon bitmap and its name, and reuses a recycled
 * row when the list view offers one. A second image in the row is shown only for categories with
 * no exercises. CategoryClickListener uses the same test to send a tap to
 * UnderConstructionActivity instead of ExerciseSelectActivity.
 */
package com.tortavex.emathematician.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathCategory;
import com.tortavex.math.R;

import java.util.ArrayList;

/*
 * Adapter class for displaying 'category' entries in the list view.
 */
public final class CategoryAdapter extends ArrayAdapter<MathCategory> {
	
	/**
	 * Used only to get the layout inflater when a row has to be built.
	 */
	private Context context;
	
	public CategoryAdapter(Context context, ArrayList<MathCategory> categories) {
		super(context, R.layout.item_category, categories);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		/* Get current category. */
		MathCategory category = this.getItem(position);
		
		/* Inflate layout. */
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the root's layout parameters are not applied. A new view
			// is made only when no recycled one is passed in.
			convertView = inflater.inflate(R.layout.item_category, null);
		}
		
		/* Prepare views. */
		ImageView iconImageView = (ImageView)convertView.findViewById(R.id.imageView1);
		TextView nameTextView = (TextView)convertView.findViewById(R.id.textView1);
		
		/* Apply content. */
		iconImageView.setImageBitmap(category.getIconBitmap());
		nameTextView.setText(category.getName());
		// A count of zero shows the marker, and any other count hides it with GONE so it takes no
		// space.
		convertView.findViewById(R.id.imageView2).setVisibility(category.getExercises().size() == 0 ? View.VISIBLE : View.GONE);
		
		/* Return view. */
		return convertView;
	}

}
