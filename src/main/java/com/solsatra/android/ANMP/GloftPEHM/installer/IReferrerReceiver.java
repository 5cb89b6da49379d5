/*
 * Stores the referrer of each install broadcast in private preferences, overwriting any earlier
 * one, and lets other code read it back through getReferrer.
 */
package com.solsatra.android.ANMP.GloftPEHM.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the install referrer (the INSTALL_REFERRER broadcast's "referrer" extra, a query such
 * as "utm_source=x&utm_medium=y") and keeps it for the tracking request.
 */
public class IReferrerReceiver extends BroadcastReceiver {
	private static final String PREFS_NAME = "IReferrer";
	private static final String KEY_REFERRER = "referrer";

	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra(KEY_REFERRER);
		// A broadcast without the extra leaves any stored referrer in place.
		if (referrer != null) {
			// commit writes synchronously, so the value is on disk before onReceive returns.
			context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).commit();
		}
	}

	/** Returns the stored referrer, or null when none has arrived. */
	public static String getReferrer(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_REFERRER, null);
	}
}
