/*
 * Carries a toast duration and hands a ToastShowTask to SUtils.runOnUiThread.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

final class ToastShowRunnable implements Runnable {
		final int duration;

		ToastShowRunnable(int duration) {
			this.duration = duration;
		}
		
		@Override
		public final void run() {
			SUtils.runOnUiThread(new ToastShowTask(this));
		}
	}
