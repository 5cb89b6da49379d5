package com.solsatra.android.ANMP.GloftPEHM.installer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the install referrer.
 */
public class IReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public static String getReferrer(Context context) {
		return null;
	}
}
