package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Hides the popup view on the UI thread. Compile-only skeleton.
 */
final class HidePopUpsViewRunnable implements Runnable {

	@Override
	public final void run() {
	}
}
