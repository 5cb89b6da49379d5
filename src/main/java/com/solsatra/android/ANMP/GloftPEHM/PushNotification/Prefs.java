/*
 * Reads the push settings from the app's private preferences.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;

/** The push settings: preferences file "PushNotification". */
public final class Prefs
{
	static final String NAME = "PushNotification";

	/** Push notifications are on unless "enabled" is set to false. */
	public static boolean isEnabled(Context context)
	{
		// A missing key, as on a fresh install, reads as enabled.
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("enabled", true);
	}
}
