package com.tortavex.emathematician.exercise.core.stats;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access object class providing 
 * persistence to the Sample entity.
 */
public final class SampleDao implements Repository<Sample>
{
	private SQLiteDatabase db;
    private SQLiteStatement insertStatement;

    /**
     * Column indices assume the projection order _id, v, q, trial_id. A null cursor yields null.
     */
    private static Sample fromCursor(Cursor entries)
    {
    	Sample sample = null;
    	
    	if (entries != null)
    	{
    		sample = new Sample();
    		sample.setId(entries.getLong(0));
    		sample.setValue(entries.getDouble(1));
    		sample.setQuantity(entries.getLong(2));
    		sample.setTrialID(entries.getLong(3));
    	}
    	
    	return sample;
    }

    public SampleDao(SQLiteDatabase db)
    {
        this.db = db;
        // replaceAll works on regexes in order. "#TABLE" must be replaced before "#T", or it would
        // turn into "trial_idABLE". The result is "insert into sample (v, q, trial_id) values (?,
        // ?, ?)", compiled once and reused.
        this.insertStatement = this.db
            .compileStatement("insert into #TABLE (#V, #Q, #T) values (?, ?, ?)"
            		.replaceAll("#TABLE", "sample").replaceAll("#V", "v").replaceAll("#Q", "q").replaceAll("#T", "trial_id"));
    }
    
    /**
     * Delete Sample from persistence layer
     * (only if it has a valid id).
     *
     * @param object - Sample to delete
     */
    public final void delete(Sample object)
    {
		// Ids of 0 or below mean the sample was never saved, so nothing is deleted.
		if (object.getId() > 0)
			db.delete("sample", "_id = ?", new String[]{String.valueOf(object.getId())});
    }

    @Override
    public final List<Sample> getAll()
    {
    	List<Sample> objects = new ArrayList<Sample>();
        // Ordered by _id, which is insertion order. An empty table returns an empty list.
        Cursor entry = this.db.query("sample", 
        		new String[] {"_id", "v", "q", "trial_id"},
                null, // WHERE clause; null - fetch all rows.
                null, // WHERE clause arguments
                null, // group by rows
                null, // filter by group
                "_id", // sort order
                null // limit number returned rows
        );
        
        if (entry.moveToFirst())
        {
        	do
        	{
        		Sample sample = fromCursor(entry);
        		
        		if (sample != null)
        			objects.add(sample);
        	}
        	while (entry.moveToNext());
        }
        
        if (!entry.isClosed())
        	entry.close();
        
        return objects;
    }
    
	/**
	 * Same as getAll, but limited to the samples of one trial.
	 */
	public final List<Sample> getAll(long trialId)
    {
    	List<Sample> objects = new ArrayList<Sample>();
        Cursor entry = this.db.query("sample", 
        		new String[] {"_id", "v", "q", "trial_id"},
                "trial_id = ?", // WHERE clause; null - fetch all rows.
                new String[]{String.valueOf(trialId)}, // WHERE clause arguments
                null, // group by rows
                null, // filter by group
                "_id", // sort order
                null // limit number returned rows
        );
        
        if (entry.moveToFirst())
        {
        	do
        	{
        		Sample sample = fromCursor(entry);
        		
        		if (sample != null)
        			objects.add(sample);
        	}
        	while (entry.moveToNext());
        }
        
        if (!entry.isClosed())
        	entry.close();
        
        return objects;
    }
    
    /**
     * Add new Sample into persistence layer
     *
     * @param object - Sample to add
     */
    @Override
    public final long save(Sample object)
    {
    	// Clears bindings left over from the previous save. Returns the new row id, or -1 if the
    	// insert fails. The id of object itself is not set.
    	this.insertStatement.clearBindings();
        this.insertStatement.bindDouble(1, object.getValue());
        this.insertStatement.bindLong(2, object.getQuantity());
        this.insertStatement.bindLong(3, object.getTrialID());

        return this.insertStatement.executeInsert();
    }
    
    /**
     * Update the Sample.value, Sample.quantity and Sample.trialId with respect to
     * the Sample.id which already exists in persistence layer.
     * 
     * @param object - Sample to update
     */
    public final void update(Sample object)
    {
    	ContentValues values = new ContentValues();
    	
    	values.put("v", object.getValue());
    	values.put("q", object.getQuantity());
    	values.put("trial_id", object.getTrialID());
    	// Matches by id only. An id with no row, such as -1, changes nothing.
    	db.update("sample", values, "_id = ?", new String[]{String.valueOf(object.getId())});
    }
}
