package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Runs on the UI thread when the free-cash server did not answer. Compile-only skeleton.
 */
final class AdUrlNoResponseRunnable implements Runnable {
	AdUrlNoResponseRunnable(AdUrlCheckRunnable task) {
	}

	@Override
	public final void run() {
	}
}
