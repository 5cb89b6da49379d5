/*
 * Hides the popup view; does nothing when the manager has no view component.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Hides the popup view on the UI thread.
 */
final class HidePopUpsViewRunnable implements Runnable {

	@Override
	public final void run() {
		PopUpsViewComponent view = PopUpsManager.GetInstance().getViewComponent();
		if (view != null) {
			view.hide();
		}
	}
}
