/*
 * Holds one static Context, set by setContext, that every preference, application-context and
 * UI-thread call uses, so setContext must run before them. Preferences live in private
 * SharedPreferences files named on each call, and every write commits synchronously. ReadFile and
 * WriteFile move whole UTF-8 files; a failed read returns null and a failed write is ignored.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Static helpers shared by the game: the current context (the Game activity), preferences kept in
 * named files, small text files and the UI thread.
 */
public class SUtils {

	static Toast toast = null;

	private static Context context;
	private static String injectedIGP = "";
	private static String injectedSerialKey = "";

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static Context getApplicationContext() {
		// Throws NullPointerException if setContext has not run.
		return context.getApplicationContext();
	}

	/**
	 * Nothing is injected into this build, so the injected IGP code and serial key stay empty.
	 */
	public static void init() {
		injectedIGP = "";
		injectedSerialKey = "";
	}

	public static String getInjectedIGP() {
		return injectedIGP;
	}

	public static String getInjectedSerialKey() {
		return injectedSerialKey;
	}

	private static SharedPreferences prefs(String prefsName) {
		// MODE_PRIVATE keeps each named file to this app; the same name returns the same
		// SharedPreferences object.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the literal "" when the key is unset, so callers may compare with ==.
	 */
	public static String getPreferenceString(String key, String prefsName) {
		return getPreferenceString(key, "", prefsName);
	}

	public static String getPreferenceString(String key, String def, String prefsName) {
		// def is returned when the key is absent; a key stored with another type throws
		// ClassCastException.
		return prefs(prefsName).getString(key, def);
	}

	public static int getPreferenceInt(String key, int def, String prefsName) {
		return prefs(prefsName).getInt(key, def);
	}

	public static boolean getPreferenceBoolean(String key, boolean def, String prefsName) {
		return prefs(prefsName).getBoolean(key, def);
	}

	public static void setPreference(String key, int value, String prefsName) {
		// commit writes synchronously; its boolean result is ignored.
		prefs(prefsName).edit().putInt(key, value).commit();
	}

	public static void setPreference(String key, boolean value, String prefsName) {
		prefs(prefsName).edit().putBoolean(key, value).commit();
	}

	public static void setPreference(String key, String value, String prefsName) {
		prefs(prefsName).edit().putString(key, value).commit();
	}

	public static void removePreference(String key, String prefsName) {
		prefs(prefsName).edit().remove(key).commit();
	}

	/**
	 * Returns the file's text, or null when it cannot be read.
	 */
	public static String ReadFile(String path) {
		try {
			File file = new File(path);
			// The buffer is sized from file.length(), so the size must fit in an int. A missing
			// file has length 0, and the stream constructor then throws, which gives null.
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				// read may return fewer bytes than asked, so the loop goes on until the buffer is
				// full or the stream ends. If the stream ends early, only the bytes read are
				// decoded, e.g. 10 of 12.
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				return new String(data, 0, read, "UTF-8");
			} finally {
				// Closed on every path, including the return.
				in.close();
			}
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Writes the text, making the parent folders; a failure is ignored.
	 */
	public static void WriteFile(String path, String text) {
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				// The result of mkdirs is ignored; if the folders are missing, the stream
				// constructor throws and the write is skipped.
				file.getParentFile().mkdirs();
			}
			// FileOutputStream truncates an existing file, so the new text replaces the old.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception ex) {
		}
	}

	public static void runOnUiThread(Runnable runnable) {
		// An Activity context uses its own runOnUiThread, which runs at once on the UI thread; any
		// other context posts to the main looper, which always defers.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(runnable);
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
