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
	
	public PushMessageStore(Context paramContext)
	{
		MESSAGE_TABLE_COLUMNS = new String[] { "_id", "pn_alarm_id", "creation_time", "schedule_time", "message_group", "type", "message_content" };

	    ENDPOINT_TABLE_COLUMNS = new String[] { "_id", "transport", "registration_id" };
		
	    helper = new PushDatabaseHelper(paramContext);
	}
	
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
	    	database = helper.getWritableDatabase();
	    	
	    }
	    catch (SQLException e)
	    {
	    	
	    }
	}

	public final void insertMessage(ContentValues paramContentValues)
	{
	    try
	    {
	        long l = database.insert("Message", null, paramContentValues);
	        Cursor cursor = database.query("Message", this.MESSAGE_TABLE_COLUMNS, "_id = " + l, null, null, null, null);
	        cursor.moveToFirst();
	        cursor.close();
	    }
	    catch (Exception localException)
	    {
	    	
	    }
	}

	public final void deleteMessages(String paramString1, String paramString2)
	{
	    try
	    {
	    	database.delete("Message", paramString1 + "=?", new String[]{paramString2});
	    }
	    catch (Exception localException)
	    {
	    	
	    }
	}

	public final void saveEndpoint(ContentValues paramContentValues)
	{
	    try
	    {
	    	database.replace("Endpoint", null, paramContentValues);
	    }
	    catch (Exception localException)
	    {
	    	
	    }
	}
}
