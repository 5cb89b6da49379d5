package com.solsatra.android.ANMP.GloftPEHM;

final class DelayedResumeRunnable implements Runnable {

	DelayedResumeRunnable(MyVideoView activity) {
	}

	@Override
	public final void run() {
	}
}
