/*
 * Keeps push messages and transport endpoints in the Message and Endpoint tables of a SQLite
 * database reached through PushDatabaseHelper. open must run first, since every write uses the
 * database it obtains, and each write swallows its own errors, so callers get no sign of failure.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public final class PushMessageStore
{
	private PushDatabaseHelper helper;
	private SQLiteDatabase database;
	private String[] MESSAGE_TABLE_COLUMNS;
	private String[] ENDPOINT_TABLE_COLUMNS;
	
	public PushMessageStore(Context context)
	{
		MESSAGE_TABLE_COLUMNS = new String[] { "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content" };

	    ENDPOINT_TABLE_COLUMNS = new String[] { "_id", "transport", "registration_id" };
		
	    helper = new PushDatabaseHelper(context);
	}
	
	/**
	 * Closes the helper and ignores any error it raises.
	 */
	private void closeHelper()
	{
		try
		{
			helper.close();
		}
		catch(Exception e)
		{
			
		}
		
	}
	
	public final void open()
	{
	    try
	    {
	    	// If this throws, database stays null and later writes fail inside their own catch
	    	// blocks.
	    	database = helper.getWritableDatabase();
	    	
	    }
	    catch (SQLException e)
	    {
	    	
	    }
	}

	public final void insertMessage(ContentValues values)
	{
	    try
	    {
	        long id = database.insert("Message", null, values);
	        // The new row is read back by the id insert returned and the cursor closed at once;
	        // nothing reaches the caller.
	        Cursor cursor = database.query("Message", this.MESSAGE_TABLE_COLUMNS, "_id = " + id, null, null, null, null);
	        cursor.moveToFirst();
	        cursor.close();
	    }
	    catch (Exception e)
	    {
	    	
	    }
	}

	public final void deleteMessages(String column, String value)
	{
	    try
	    {
	    	// Only the value is bound as an argument; the column name goes into the clause as
	    	// given.
	    	database.delete("Message", column + "=?", new String[]{value});
	    }
	    catch (Exception e)
	    {
	    	
	    }
	}

	public final void saveEndpoint(ContentValues values)
	{
	    try
	    {
	    	// replace inserts the row, or removes a row conflicting on a unique key and inserts
	    	// this one.
	    	database.replace("Endpoint", null, values);
	    }
	    catch (Exception e)
	    {
	    	
	    }
	}
}
