/*
 * Shows each Sample as a row of two text fields, its value and its quantity, reusing recycled
 * rows.
 */
package com.tortavex.emathematician.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.math.R;

import java.util.List;

/*
 * Adapter class for displaying 'item' entries in the list view.
 */
public final class SampleAdapter extends ArrayAdapter<Sample> {
	
	private Context context;
	
	public SampleAdapter(Context context, Resources resources, List<Sample> samples) {
		super(context, R.layout.item_sample, samples);
		this.context = context;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		
		/* Get current item. */
		Sample sample = this.getItem(position);
		
		/* Inflate layout. */
		if(view == null) {
			LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_sample, null);
		}
		
		/* Prepare views. */
		TextView valueTextView = (TextView)view.findViewById(R.id.textView1);
		// Both fields are looked up again on every call, because a recycled row keeps its old text
		// until it is overwritten below.
		TextView quantityTextView = (TextView)view.findViewById(R.id.textView2);
		
		/* Apply content. */
		valueTextView.setText(sample.getValue() + "");
		// Appending an empty string turns the value into a String. That makes the CharSequence
		// form of setText apply, so a number is never taken as a resource id.
		quantityTextView.setText(sample.getQuantity() + "");
		
		/* Return view. */
		return view;
	}

}
