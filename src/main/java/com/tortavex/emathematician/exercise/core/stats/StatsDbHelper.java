/*
 * Opens the SQLite database named stats at version 1. When the database is first created, it
 * builds the trial table and then the sample table, and seeds three trials with their samples.
 * onOpen turns on foreign-key enforcement for writable connections. onUpgrade drops and recreates
 * both tables, so stored data is lost.
 */
package com.tortavex.emathematician.exercise.core.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

public final class StatsDbHelper  extends SQLiteOpenHelper
{
	private static final String NAME = "stats";
		
	private static final int VERSION = 1;
	
	public StatsDbHelper(Context context)
	{
		super(context, StatsDbHelper.NAME, null, StatsDbHelper.VERSION);
	}
	
	@Override
	public final synchronized void close()
	{
		super.close();

		Log.i("sqlite", "close DB");
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		Log.i("sqlite", "StatsDBOpenHelper.onCreate()");
		
		// The trial table must exist first because the sample table's foreign key refers to it.
		TrialSchema.onCreate(db);
		SampleSchema.onCreate(db);
		
		// example data
		Repository<Trial> trialDao = new TrialDao(db);
		trialDao.save(new Trial("100 rzut\ufffdw kostk\ufffd"));
		trialDao.save(new Trial("wyniki sprawdzianu"));
		trialDao.save(new Trial("ankieta (1000 os\ufffdb)"));
		
		// getAll sorts by _id, and the database was just created, so indexes 0, 1 and 2 are the
		// three trials inserted above, in that order.
		List<Trial> trials = trialDao.getAll();
		
		Repository<Sample> sampleDao = new SampleDao(db);
		
		// Each seed sample pairs a value with the number of times it occurred in its trial.
		sampleDao.save(new Sample(1.0, 11, trials.get(0).getId()));
		sampleDao.save(new Sample(2.0, 18, trials.get(0).getId()));
		sampleDao.save(new Sample(3.0, 22, trials.get(0).getId()));
		sampleDao.save(new Sample(4.0, 9, trials.get(0).getId()));
		sampleDao.save(new Sample(5.0, 21, trials.get(0).getId()));
		sampleDao.save(new Sample(6.0, 19, trials.get(0).getId()));
		sampleDao.save(new Sample(1.0, 1, trials.get(1).getId()));
		sampleDao.save(new Sample(2.0, 3, trials.get(1).getId()));
		sampleDao.save(new Sample(3.0, 11, trials.get(1).getId()));
		sampleDao.save(new Sample(4.0, 13, trials.get(1).getId()));
		sampleDao.save(new Sample(5.0, 5, trials.get(1).getId()));
		sampleDao.save(new Sample(1.0, 402, trials.get(2).getId()));
		sampleDao.save(new Sample(2.0, 443, trials.get(2).getId()));
		sampleDao.save(new Sample(3.0, 155, trials.get(2).getId()));
	}

	@Override
	public final void onOpen(SQLiteDatabase db)
	{
		Log.i("sqlite", "open DB");
		
		super.onOpen(db);

		if (!db.isReadOnly())
		{
			// Enable foreign key constraints
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.i("sqlite", "StatsDBOpenHelper.onUpgrade()");
		
		// The sample table, which holds the references, is dropped before the trial table it
		// points to.
		SampleSchema.onUpgrade(db, oldVersion, newVersion);
		TrialSchema.onUpgrade(db, oldVersion, newVersion);
	}
}
