/*
 * Creates the trial table, with an integer primary key _id and a text name.
 */
package com.tortavex.emathematician.exercise.core.stats;

import android.database.sqlite.SQLiteDatabase;

public final class TrialSchema
{
	public static void onCreate(SQLiteDatabase db)
	{		
		// table script with generic placeholders
		String script = "CREATE TABLE #T (#ID INTEGER PRIMARY KEY, #N TEXT);"
				.replaceAll("#T", "trial")
				.replaceAll("#ID", "_id")
				.replaceAll("#N", "name");
		
		db.execSQL(script);
	}
	
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Dropping the table discards every stored trial before the table is rebuilt.
		db.execSQL("DROP TABLE IF EXISTS trial");
		
		TrialSchema.onCreate(db);
	}
}
