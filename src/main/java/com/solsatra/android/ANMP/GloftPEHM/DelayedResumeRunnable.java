/*
 * Restarts a stalled intro on MyVideoView when run later, reading the static flags videoCompleted
 * and windowFocused.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Check on a later launch: an intro that is not over and has stalled while its window has focus
 * is started again.
 */
final class DelayedResumeRunnable implements Runnable {
	final MyVideoView activity;

	DelayedResumeRunnable(MyVideoView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// All three conditions must hold: a finished intro or an unfocused window is left alone,
		// and an intro that is playing needs no start.
		if (!MyVideoView.videoCompleted && MyVideoView.windowFocused && !activity.customVideoView.isPlaying()) {
			activity.customVideoView.start();
		}
	}
}
