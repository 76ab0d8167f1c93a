package com.tortavex.emathematician.menu;

import android.os.Bundle;
import android.widget.ListView;

import com.tortavex.emathematician.core.HintLayerHelper;
import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.core.MathematicianApplication;
import com.tortavex.math.R;

/**
 * Category select activity
 *
 */
public class CategorySelectActivity extends MathematicianActivity
{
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
		// Categories come from the application's provider. Clicks are handled by
		// CategoryClickListener.
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, or the list lookup finds nothing.
		setContentView(R.layout.activity_category_select);

		// Get app
		app = (MathematicianApplication)getApplication();

		// Get categories and setup adapter
		CategoryAdapter adapter = new CategoryAdapter(this,app.getCategoriesProvider().getCategories());		

		// Get list view for categories
		ListView list = (ListView)findViewById(R.id.listView1);

		// Assign adapter
		list.setAdapter(adapter);		

		// Assign click effect
		list.setOnItemClickListener(new CategoryClickListener(this));		

		// Fix fonts LOOK
		setFontLookAndFeel();
		
		// Hint layer
		HintLayerHelper.activateHintLayer("category",this);	
	}
}
