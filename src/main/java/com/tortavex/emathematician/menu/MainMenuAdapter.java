/*
 * Renders MainMenuItem entries as rows of a drawable icon and a label, recycling the rows the list
 * view passes back. SupportActivity reuses it for its own two-item menu, so changes to the row
 * layout show up there too.
 */
package com.tortavex.emathematician.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavex.emathematician.core.MainMenuItem;
import com.tortavex.math.R;

import java.util.ArrayList;

/*
 * Adapter class for displaying main menu entries in the list view.
 */
public final class MainMenuAdapter extends ArrayAdapter<MainMenuItem> {
	
	/**
	 * Only used to obtain the layout inflater.
	 */
	private Context context;
	
	public MainMenuAdapter(Context context, ArrayList<MainMenuItem> items) {
		super(context, R.layout.item_main_menu, items);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		/* Get current item. */
		MainMenuItem item = this.getItem(position);
		
		/* Inflate layout. */
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflation happens once per row, and later calls for a recycled row only rebind the
			// icon and label.
			convertView = inflater.inflate(R.layout.item_main_menu, null);
		}
		
		/* Prepare views. */
		ImageView iconImageView = (ImageView)convertView.findViewById(R.id.imageView1);
		TextView nameTextView = (TextView)convertView.findViewById(R.id.textView1);
		
		/* Apply content. */
		iconImageView.setImageDrawable(item.getIcon());
		nameTextView.setText(item.getLabel());
		
		/* Return view. */
		return convertView;
	}

}
