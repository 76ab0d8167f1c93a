package com.tortavex.emathematician.menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavex.emathematician.core.MathematicianActivity;
import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.emathematician.exercise.core.stats.StatsStore;
import com.tortavex.emathematician.exercise.core.stats.Trial;
import com.tortavex.math.R;

import java.util.List;

/**
 * A class that provides a graphical user interface for creating new 
 * samples in a trial, listings all new samples, creating new samples, 
 * and updating the ones already created. 
 */
public class SamplesBaseActivity extends MathematicianActivity
{
	//
	// Objects
	//
	protected Trial						trial;
	protected StatsStore				database;
	protected ListView					listView;
	protected SampleAdapter				adapter;
	protected List<Sample>				samples;
	/**
	 * Created in the field initializer with this activity as the target.
	 */
	private AdapterView.OnItemLongClickListener 
										longClickListener = new SampleLongClickListener(this);
	
	//
	// Methods
	//
	/**
	 * Shows dialog for editing the sample at given position
	 * 
	 * @param activity
	 * @param position
	 */
	static void showEditSampleDialog(SamplesBaseActivity activity, int position)
	{
		// position indexes samples. The dialog is prefilled with the current values. OK hands the
		// sample and both fields to SampleEditListener, and Cancel just closes.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();

		builder.setTitle(activity.getString(R.string.menu_samples_edith_value));
		View view = inflater.inflate(R.layout.dialog_add_sample,null);
		builder.setView(view);
		
		// Fill in current values of the sample
		EditText valueText = (EditText)view.findViewById(R.id.editText1);
		EditText quantityText = (EditText)view.findViewById(R.id.editText2);
		Sample sample = activity.samples.get(position);
		valueText.setText(String.valueOf(sample.getValue()));
		quantityText.setText(String.valueOf(sample.getQuantity()));
		
		builder.setPositiveButton(activity.getString(android.R.string.ok), new SampleEditListener(activity, sample, valueText, quantityText));
		builder.setNegativeButton(activity.getString(android.R.string.cancel), null);
		builder.show();
	}
	
	/**
	 * Method which is called when user clicks "Add sample" in upper-right corner of
	 * this activity
	 * 
	 * @param v
	 */
	public void onAddSampleClick(View v)
	{
		// Without a trial, samples and adapter are never set up, so the click is ignored.
		if ( trial!=null )
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
	
			builder.setTitle(getString(R.string.menu_samples_add_new_value));
			builder.setView(inflater.inflate(R.layout.dialog_add_sample,null));
			builder.setPositiveButton(getString(android.R.string.ok ), new AddSampleClickListener(this));
			builder.setNegativeButton(getString(android.R.string.cancel), null);
			builder.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Standard onCreate
		super.onCreate(savedInstanceState);
		
		// Update view
		setContentView(R.layout.activity_samples);

		// Open database
		if ( database==null )
		{
			// The database is opened here on every create and released in onDestroy.
			database = new StatsStore(this); 
			Log.i("sqlite","SamplesActivity.onCreate()");
		}
		
		// Get trial
		long trialID = getIntent().getLongExtra("TRIAL_ID",0);
		// A missing TRIAL_ID reads as 0. A null trial leaves listView, adapter and samples null.
		trial = database.getTrial(trialID);
		
		// If there's no trial - nothing to show
		if ( trial == null ) 
			return;
		else
		{
			// Update name of trial
			((TextView)findViewById(R.id.textView1)).setText(trial.getName());
			
			// Get all samples
			samples = database.getAllSamples(trial);
		
			// Create adapter
			adapter = new SampleAdapter(this,getResources(),samples);
		
			// Get list
			listView = (ListView)findViewById(R.id.listView1);
		
			// Assign listview
			listView.setAdapter(adapter);
		
			// Assign long click listener
			listView.setOnItemLongClickListener(longClickListener);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Close database
		Log.i("sqlite","SamplesActivity.onDestroy()");
		// Cleared after dispose so this instance no longer holds a released store.
		database.dispose();
		database = null;
		
		// Do standard OnDestroy
		super.onDestroy();
	}
	
	/**
	 * Call this method when there's a need to refresh active samples from database
	 */
	protected void refreshSamples()
	{
		// Clear list
		samples.clear();
		// The adapter was built on this list, so the list is refilled in place rather than
		// replaced. Then notifyDataSetChanged updates the view.
		samples.addAll( database.getAllSamples(trial) );
		
		// Just notify about changed data.
		adapter.notifyDataSetChanged();
	}

	/**
	 * This method is called when user will provide new sample from dialog
	 * 
	 * @param value
	 * @param quantity
	 */
	protected void addSample(String value,String quantity)
	{
		
	}
	
	/**
	 * This method is called when user will provide update values from dialog
	 * @param sample
	 * @param value
	 * @param quantity
	 */
	protected void updateSample(Sample sample,String value,String quantity)
	{
		
	}
	
	/**
	 * This method is called when user will confirm to remove given sample
	 * 
	 * @param which
	 */
	protected void removeSample(int which)
	{
		
	}
}
