/*
 * Reports a free-cash server that gave no answer by passing the no-answer message to the check's
 * AdServer; offerMissed shows it and starts the reset.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Runs on the UI thread when the free-cash server did not answer: tells the player.
 */
final class AdUrlNoResponseRunnable implements Runnable {
	final AdUrlCheckRunnable task;

	AdUrlNoResponseRunnable(AdUrlCheckRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.server.offerMissed(R.string.ad_server_no_answer);
	}
}
