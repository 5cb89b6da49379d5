/*
 * Reads and writes shared key-value strings through KeyProvider's content resolver, using a
 * Context held in a static field. init must run before getSharedValue or setSharedValue, because
 * both call context.getContentResolver(). Writes update first and insert only when no row matched
 * the key.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Values shared with the maker's other games through KeyProvider: one row of the glshare table
 * per key, reached through KeyProvider's content URI.
 */
public class DataSharing
{
  private static Context context;

  public static void init(Context ctx)
  {
    context = ctx;
  }

  public static Context getContext()
  {
    return context;
  }

  /**
   * The engine reads and writes the shared values through getSharedValue and setSharedValue;
   * there is nothing to prepare for it beyond init.
   */
  public static void doNativeInit()
  {
  }

  /**
   * Returns the value stored under the key, or null when there is none or the provider cannot
   * be reached.
   */
  public static String getSharedValue(String key)
  {
    Cursor cursor = null;
    try
    {
      // The key is bound through the "?" argument rather than pasted into the selection. Only the
      // value column is requested, so it is column 0.
      cursor = context.getContentResolver().query(KeyProvider.CONTENT_URI, new String[] { "value" }, "key = ?", new String[] { key }, null);
      // moveToFirst is false on an empty result, which gives null; with key UNIQUE in glshare
      // there is at most one row.
      return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
    }
    catch (Exception e)
    {
      return null;
    }
    finally
    {
      // Runs on every path, including after a value has been returned.
      if (cursor != null)
      {
        cursor.close();
      }
    }
  }

  /**
   * Replaces the value stored under the key, or adds it. A failure is ignored.
   */
  public static void setSharedValue(String key, String value)
  {
    try
    {
      ContentResolver resolver = context.getContentResolver();
      ContentValues values = new ContentValues();
      values.put("value", value);
      // update returns the number of rows changed; 0 means the key has no row yet, e.g. on the
      // first write of that key.
      if (resolver.update(KeyProvider.CONTENT_URI, values, "key = ?", new String[] { key }) == 0)
      {
        // key is added only for the insert, so the update never rewrites it.
        values.put("key", key);
        resolver.insert(KeyProvider.CONTENT_URI, values);
      }
    }
    catch (Exception e)
    {
    }
  }
}
