/*
 * When run after a delay, resizes the intro to the current screen unless the intro has already
 * finished.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Full-screen check on the first launch: the screen may have turned or shed its bars since the
 * intro was sized in onCreate, so while the intro still runs it is sized again to the screen as
 * it is now.
 */
final class FirstLaunchDelayedRunnable implements Runnable {
	final MyVideoView activity;

	FirstLaunchDelayedRunnable(MyVideoView activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!MyVideoView.videoCompleted) {
			// getMetrics writes into activity.metrics in place, so updateVideoSize then works from
			// the screen's current size.
			activity.getWindowManager().getDefaultDisplay().getMetrics(activity.metrics);
			activity.updateVideoSize();
		}
	}
}
