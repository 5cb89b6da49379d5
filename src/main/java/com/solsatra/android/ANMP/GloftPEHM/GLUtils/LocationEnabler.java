/*
 * Wraps Device.getUserLocation in a Runnable, so it can be posted.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

/**
 * Runs on the UI thread so the location listener registers on the main looper.
 */
final class LocationEnabler implements Runnable {
	@Override
	public final void run() {
		Device.getUserLocation();
	}
}
