package com.solsatra.android.ANMP.GloftPEHM;

final class FirstLaunchDelayedRunnable implements Runnable {

	FirstLaunchDelayedRunnable(MyVideoView activity) {
	}

	@Override
	public final void run() {
	}
}
