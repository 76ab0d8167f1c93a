package com.tortavex.emathematician.exercise.core.stats;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access object class providing 
 * persistence to the Trial entity.
 */
public final class TrialDao implements Repository<Trial>
{
	private SQLiteDatabase db;
    private SQLiteStatement insertStatement;
    
    // transform cursor to object
    private static Trial fromCursor(Cursor entries)
    {
    	Trial trial = null;
    	
    	if (entries != null)
    	{
    		trial = new Trial();
    		
    		// Column indices assume the projection order _id, name.
    		trial.setId(entries.getLong(0));
    		trial.setName(entries.getString(1));
    	}
    	
    	return trial;
    }

    public TrialDao(SQLiteDatabase db)
    {
        this.db = db;
        // Produces "insert into trial (name) values (?)". It is compiled once per DAO.
        this.insertStatement = this.db
                .compileStatement("insert into #TABLE (#NAME) values (?)".replaceAll("#TABLE", "trial").replaceAll("#NAME", "name"));
    }
	
	/**
	 * Delete Trial from persistence layer
	 * (only if it has a valid id).
	 *
	 * @param object - Trial to delete
	 */
	public final void delete(Trial object)
	{
		// Ids of 0 or below mean the trial was never saved, so nothing is deleted.
		if (object.getId() > 0)
			db.delete("trial", "_id = ?", new String[]{String.valueOf(object.getId())});    
	}
	
    public final Trial get(long id)
    {
    	Trial trial = null;
    	// The limit "1" returns at most one row. The method returns null when there is no match.
    	Cursor entry = this.db.query("trial",
        		new String[] {"_id", "name"},
        		"_id = ?",
        		new String[]{String.valueOf(id)},
                null,
                null,
                null,
                "1"
        	);
        
        if (entry.moveToFirst())
       	{
       		trial = fromCursor(entry);
       	}
        
        if (!entry.isClosed())
        {
        	entry.close();
        }
        
    	return trial;
    }
    
    @Override
    public final List<Trial> getAll()
    {
    	List<Trial> objects = new ArrayList<Trial>();
        // Ordered by _id. StatsDbHelper.onCreate relies on this order to pick the example trials.
        Cursor entry = this.db.query("trial", 
        		new String[] {"_id", "name"},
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
        		Trial trial = fromCursor(entry);
        		
        		if (trial != null)
        			objects.add(trial);
        	}
        	while (entry.moveToNext());
        }
        
        if (!entry.isClosed())
        {
        	entry.close();
        }
        
        return objects;
    }

    /**
     * Add new Trial into persistence layer
     *
     * @param object - Trial to add
     */
    @Override
    public final long save(Trial object)
    {
    	this.insertStatement.clearBindings();
        // The name must not be null, because SQLiteStatement.bindString rejects null.
        this.insertStatement.bindString(1, object.getName());
        
        return this.insertStatement.executeInsert();
    }
}
