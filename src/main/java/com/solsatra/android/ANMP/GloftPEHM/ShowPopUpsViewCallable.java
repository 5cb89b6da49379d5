package com.solsatra.android.ANMP.GloftPEHM;

import java.util.concurrent.Callable;

/**
 * Shows a popup on the UI thread and hands back the result. Compile-only skeleton.
 */
final class ShowPopUpsViewCallable implements Callable<PopUpsManager$PopUpsError> {

	ShowPopUpsViewCallable(String url, String ctl) {
	}

	@Override
	public final PopUpsManager$PopUpsError call() {
		return PopUpsManager$PopUpsError.E_UNDEFINED;
	}
}
