/*
 * Opens a writable database when constructed and shares it between one trial DAO and one sample
 * DAO, passing each call through to one of them. dispose closes the helper, and the DAOs' database
 * with it.
 */
package com.tortavex.emathematician.exercise.core.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class StatsStore
{
	private Context context;
	private TrialDao trials;
	private StatsDbHelper helper;
	private SQLiteDatabase db;
	private SampleDao samples;

	public StatsStore(Context context)
	{
		this.context = context;
		this.helper = new StatsDbHelper(this.context);
		this.db = this.helper.getWritableDatabase();
		this.trials = new TrialDao(this.db);
		this.samples = new SampleDao(this.db);
	}

	public final long addSample(Sample sample)
	{
		return this.samples.save(sample);
	}

	public final void deleteTrial(Trial trial)
	{
		// Deletes the trial's samples before the trial itself, so no sample row still refers to it
		// when foreign keys are enforced.
		List<Sample> samples = this.samples.getAll(trial.getId());
		
		for (Sample sample : samples)
		{
			this.samples.delete(sample);
		}
		
		this.trials.delete(trial);
	}
	
	public final void deleteSample(Sample sample)
	{
		this.samples.delete(sample);
	}
	
	public final void dispose()
	{
		this.helper.close();
	}

	public final List<Sample> getAllSamples(Trial trial)
	{
		return this.samples.getAll(trial.getId());
	}

	public final List<Trial> getAllTrial()
	{
		return this.trials.getAll();
	}
	
	public final Trial getTrial(long trialId)
	{
		return this.trials.get(trialId);
	}
	
	public final long saveTrial(Trial trial)
	{
		return this.trials.save(trial);
	}
	
	public final void updateSample(Sample sample)
	{
		this.samples.update(sample);
	}
}
