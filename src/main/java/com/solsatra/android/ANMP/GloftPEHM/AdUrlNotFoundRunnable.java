package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Runs on the UI thread when no free-cash offer could be opened. Compile-only skeleton.
 */
final class AdUrlNotFoundRunnable implements Runnable {
	AdUrlNotFoundRunnable(AdUrlCheckRunnable task) {
	}

	@Override
	public final void run() {
	}
}
