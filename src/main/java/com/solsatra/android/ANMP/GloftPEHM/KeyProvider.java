/*
 * Exposes the glshare table of the database opened by DatabaseHelper as a content provider with
 * one collection URI, CONTENT_URI. Each operation matches the URI against URI_MATCHER, rejects
 * anything other than MATCH_KEY, then runs the SQL call directly on the table. Insert, update and
 * delete notify observers of the URI, and query registers its cursor for those notifications so
 * readers see changes.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider
{
   private static final String PATH = "key";
   private static final String AUTHORITY = "com.solsatra.android.ANMP.GloftPEHM.KeyProvider";
   public static final String CONTENT_TYPE = "vnd.android.cursor.dir/mt-key";
   public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
           + PATH);

   public static final int MATCH_KEY = 1;

   /**
    * Maps only the key path under AUTHORITY to MATCH_KEY; any other path, including key followed
    * by a row id, gives NO_MATCH.
    */
   private static final UriMatcher URI_MATCHER;

   static {
      URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
      URI_MATCHER.addURI(AUTHORITY, PATH, MATCH_KEY);
   }

   private DatabaseHelper dbHelper;

   @Override
   public boolean onCreate() {
      // The framework calls onCreate before any other method here, so dbHelper is set before the
      // database is first opened.
      dbHelper = new DatabaseHelper(getContext());
      return true;
   }

   @Override
   public String getType(Uri uri) {
      // An unmatched URI yields null here rather than the exception thrown by the data operations.
      String contentType = null;
      switch (URI_MATCHER.match(uri)) {
         case MATCH_KEY:
            contentType = CONTENT_TYPE;
            break;

         default:
            break;
      }

      return contentType;
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      int count = 0;
      int uriType = URI_MATCHER.match(uri);

      SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();

      switch (uriType) {
         case MATCH_KEY:
            count = sqlDB.delete("glshare",
                  selection,
                  selectionArgs);
            break;

         default:
            throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
      }

      // Observers are notified even when no rows were deleted.
      getContext().getContentResolver().notifyChange(uri, null);

      return count;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      int uriType = URI_MATCHER.match(uri);

      if (uriType != MATCH_KEY) throw new IllegalArgumentException("Invalid URI for insert");

      SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
      long newID = sqlDB.insert("glshare", null, values);

      // SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException; on success the
      // new row id is appended, so id 7 gives the key URI followed by /7.
      if (newID > 0) {
         Uri newUri = ContentUris.withAppendedId(uri, newID);
         getContext().getContentResolver().notifyChange(uri, null);
         return newUri;
      } else
         throw new SQLException("Failed to insert row into " + uri);
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection,
                       String[] selectionArgs, String sortOrder) {

      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables("glshare");

      int uriType = URI_MATCHER.match(uri);
      if (uriType != MATCH_KEY) throw new IllegalArgumentException("Unknown URI");

      SQLiteDatabase db = dbHelper.getReadableDatabase();
      Cursor c = qb.query(db, projection, selection, selectionArgs, null, null,
              sortOrder);
      // Ties the cursor to the URI so that the notifyChange calls in insert, update and delete
      // mark it as changed.
      c.setNotificationUri(getContext().getContentResolver(), uri);

      return c;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection,
                     String[] selectionArgs) {
      int count = 0;
      int uriType = URI_MATCHER.match(uri);

      SQLiteDatabase db = dbHelper.getWritableDatabase();

      switch (uriType) {

         case MATCH_KEY:
            count = db.update("glshare", values, selection,
                    selectionArgs);
            break;

         default:
            throw new IllegalArgumentException("Unknown URI");
      }

      // As with delete, notification happens whether or not any row was updated.
      getContext().getContentResolver().notifyChange(uri, null);
      return count;
   }
}
