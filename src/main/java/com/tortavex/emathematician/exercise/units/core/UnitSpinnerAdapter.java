package com.tortavex.emathematician.exercise.units.core;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Spinner adapter for Unit
 *
 */
public final class UnitSpinnerAdapter extends ArrayAdapter<Unit> 
{
	//
	// Members
	//
	private Context context;
	/**
	 * Matches symbols that are letters followed by digits, such as "m2".
	 */
	private Pattern pattern;

	//
	// Methods
	//
	public UnitSpinnerAdapter(Context context, Unit[] items) 
	{
		super(context, android.R.layout.simple_spinner_item, items);
		
		// Set context
		this.context = context;
		
		// Using android's standard spinner drop row layout
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// Create matching pattern
		this.pattern = Pattern.compile("([a-zA-Z]+)(\\d+)");
	}
	
	/**
	 * matches() needs the whole symbol to fit, so "m2" is shown as "m" with a superscript 2.
	 * Symbols like "m/s" fall back to toString().
	 */
	private void showUnitLabel(TextView tv,Unit unit)
	{
		// Use regexp to match symbol
		Matcher matcher = pattern.matcher(unit.getSymbol());
		if ( matcher.matches())
		{
			// Show unit name with superscripted exponent in its symbol
			tv.setText(Html.fromHtml(unit.getName()+" ("+matcher.group(1)+"<sup><small>"+matcher.group(2)+"</small></sup>)"));
		}
		else
			tv.setText(unit.toString());
	}
	
	@Override
	public final View getDropDownView(int position, View convertView,ViewGroup parent) 
	{
		// The superclass inflates or reuses the drop-down row, so only the label text is replaced
		// here.
		final View row = super.getDropDownView(position, convertView, parent);

		final TextView tv = (TextView) row.findViewById(android.R.id.text1);

		showUnitLabel(tv,getItem(position));
		
		return row;
	}	
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		
		// Check if we should fill row in 
		if (row == null) 
		{
			// Inflated with no parent. android.R.id.text1 is the TextView inside
			// simple_spinner_item.
			row = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(android.R.layout.simple_spinner_item,null);
		}

		final TextView tv = (TextView) row.findViewById(android.R.id.text1);

		showUnitLabel(tv,getItem(position));
		
		return row;
	}
}
