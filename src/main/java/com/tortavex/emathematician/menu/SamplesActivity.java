package com.tortavex.emathematician.menu;

import com.tortavex.emathematician.exercise.core.stats.Sample;
import com.tortavex.math.R;

/**
 * A class that provides a graphical user interface for creating new samples in a trial, listings
 * all new samples, creating new ones, and updating the ones already created. 
 */
public class SamplesActivity extends SamplesBaseActivity
{
	/**
	 * Both fields must parse: value as any double, quantity as a long above 0. On any error a
	 * message is shown and nothing is stored.
	 */
	@Override
	protected void addSample(String value, String quantity)
	{
		double numValue;
		long numQuantity;
		
		// Read data
		try
		{
			numValue = Double.parseDouble(value);
			numQuantity = Long.parseLong(quantity);
		}
		catch ( NumberFormatException ex )
		{
			showMessage(R.string.message_invalid_data_has_been_given);
			return;
		}
		
		// Check ranges
		if ( numQuantity <= 0 )
		{
			showMessage(R.string.message_type_number_bigger_x, new String[] {"liczno\ufffd\ufffd"});
			return;
		}
		
		// Add new row
		Sample sample = new Sample();
		sample.setValue(numValue);
		sample.setQuantity(numQuantity);
		// Links the sample to the current trial. This path is reached only with a trial, because
		// onAddSampleClick checks it.
		sample.setTrialID(trial.getId());
		database.addSample(sample);
		
		// Refresh samples
		refreshSamples();
	}
	
	/**
	 * which indexes samples, the same list the adapter shows.
	 */
	@Override
	protected void removeSample(int which)
	{
		// Get sample
		Sample sample = samples.get(which);
		
		// Delete from database
		database.deleteSample(sample);
		
		// Refresh samples
		refreshSamples();
	}
	
	@Override
	protected void updateSample(Sample sample, String value, String quantity)
	{
		double numValue;
		long numQuantity;
		
		// Read data
		try
		{
			numValue = Double.parseDouble(value);
			numQuantity = Long.parseLong(quantity);
		}
		catch ( NumberFormatException ex )
		{
			showMessage(R.string.message_invalid_data_has_been_given);
			return;
		}
		
		// Check ranges
		if ( numQuantity <= 0 )
		{
			showMessage(R.string.message_type_number_bigger_x, new String[] {"liczno\ufffd\ufffd"});
			return;
		}
				
		// Update sample
		sample.setValue(numValue);
		sample.setQuantity(numQuantity);
		database.updateSample(sample);
		
		// Refresh samples
		refreshSamples();
	}	
}
