/*
 * Creates the sample table, with a real value, an integer quantity and a trial_id foreign key to
 * trial._id, and recreates it on upgrade.
 */
package com.tortavex.emathematician.exercise.core.stats;

import android.database.sqlite.SQLiteDatabase;

public final class SampleSchema
{

	public static void onCreate(SQLiteDatabase db)
	{
		// table script with generic placeholders; foreign key references the trial table
		String script = "CREATE TABLE #T (#ID INTEGER PRIMARY KEY, #V REAL, #Q INT, #F_KEY INT, FOREIGN KEY(#F_KEY) REFERENCES #F_TABLE(#F_ID));"
				.replaceAll("#T", "sample")
				.replaceAll("#ID", "_id")
				.replaceAll("#V", "v")
				.replaceAll("#Q", "q")
				.replaceAll("#F_KEY", "trial_id")
				.replaceAll("#F_TABLE", "trial")
				.replaceAll("#F_ID", "_id");

		db.execSQL(script);
	}

	/**
	 * Dropping the table discards every stored sample before the empty table is rebuilt.
	 */
	public static void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS sample");
		SampleSchema.onCreate(db);
	}
}
