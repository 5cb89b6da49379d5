package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Shows or dismisses the manager's progress message on the UI thread. Compile-only skeleton.
 */
final class ShowMessageRunnable implements Runnable {

	ShowMessageRunnable(PopUpsManager manager, boolean show, String message) {
	}

	@Override
	public final void run() {
	}
}
