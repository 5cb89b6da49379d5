/*
 * Every opening and closing of the manager's progress dialog goes through manager.progressDialog,
 * which this runnable sets on show and clears on close.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.ProgressDialog;

/**
 * Shows or dismisses the manager's progress message on the UI thread.
 */
final class ShowMessageRunnable implements Runnable {
	private final PopUpsManager manager;
	private final boolean show;
	private final String message;

	ShowMessageRunnable(PopUpsManager manager, boolean show, String message) {
		this.manager = manager;
		this.show = show;
		this.message = message;
	}

	/** Dismissing does not touch the activity, which destroy() clears. */
	@Override
	public final void run() {
		if (show) {
			// ProgressDialog.show creates and displays the dialog in one call, so it needs a live
			// manager.activity.
			manager.progressDialog = ProgressDialog.show(manager.activity, null, message);
		} else if (manager.progressDialog != null) {
			manager.progressDialog.dismiss();
			manager.progressDialog = null;
		}
	}
}
