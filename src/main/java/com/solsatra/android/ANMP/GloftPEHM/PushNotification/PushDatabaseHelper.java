/*
 * Opens the push_notification.db SQLite file at schema version 1 and creates the Message and
 * Endpoint tables the first time it is opened.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PushDatabaseHelper extends SQLiteOpenHelper
{
	PushDatabaseHelper(Context context)
	{
		// A null factory gives the default cursors.
		super(context, "push_notification.db", null, 1);
	}

	/**
	 * The columns are the ones PushMessageStore reads and writes. transport is unique, so
	 * saveEndpoint's replace keeps one registration per transport.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE Message (_id INTEGER PRIMARY KEY AUTOINCREMENT, pn_alarm_id INTEGER, creation_time INTEGER, schedule_time INTEGER, message_group TEXT, type TEXT, message_content TEXT)");
		db.execSQL("CREATE TABLE Endpoint (_id INTEGER PRIMARY KEY AUTOINCREMENT, transport TEXT UNIQUE, registration_id TEXT)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
