/*
 * Forwards url and ctl, with true as the first argument, to showWebView on the PopUpsManager
 * singleton and returns its PopUpsError unchanged.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import java.util.concurrent.Callable;

/**
 * Shows a popup on the UI thread and hands back the result.
 */
final class ShowPopUpsViewCallable implements Callable<PopUpsManager$PopUpsError> {
	private final String url;
	private final String ctl;

	ShowPopUpsViewCallable(String url, String ctl) {
		this.url = url;
		this.ctl = ctl;
	}

	@Override
	public final PopUpsManager$PopUpsError call() {
		return PopUpsManager.GetInstance().showWebView(true, url, ctl);
	}
}
