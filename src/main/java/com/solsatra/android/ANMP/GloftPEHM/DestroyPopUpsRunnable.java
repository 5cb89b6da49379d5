/*
 * Wraps PopUpsManager's destroy call in a Runnable, so it can be posted to the UI thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Destroys the popups on the UI thread.
 */
final class DestroyPopUpsRunnable implements Runnable {

	@Override
	public final void run() {
		PopUpsManager.GetInstance().destroy();
	}
}
