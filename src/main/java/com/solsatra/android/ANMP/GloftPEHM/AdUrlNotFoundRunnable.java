/*
 * Reports that no free-cash offer opened by passing the not-found message to the check's AdServer;
 * offerMissed shows it and starts the reset.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Runs on the UI thread when no free-cash offer could be opened: tells the player.
 */
final class AdUrlNotFoundRunnable implements Runnable {
	final AdUrlCheckRunnable task;

	AdUrlNotFoundRunnable(AdUrlCheckRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.server.offerMissed(R.string.ad_offer_not_found);
	}
}
