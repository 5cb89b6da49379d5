/*
 * Creates glshare.db at schema version 1, holding one glshare table that KeyProvider reads and
 * writes.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind KeyProvider: one table, glshare, of shared keys and values.
 */
class DatabaseHelper extends SQLiteOpenHelper
{
  DatabaseHelper(Context context)
  {
    super(context, "glshare.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // key is UNIQUE, so the database refuses a second row for the same key; DataSharing updates
    // before it inserts.
    db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT UNIQUE, value TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
