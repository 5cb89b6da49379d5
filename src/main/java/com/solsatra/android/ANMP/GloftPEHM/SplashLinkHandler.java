package com.solsatra.android.ANMP.GloftPEHM;

import android.webkit.WebViewClient;

/**
 * Handles the links of the welcome page. Compile-only skeleton.
 */
final class SplashLinkHandler extends WebViewClient {
	SplashScreenActivity activity;

	/** Opens the URL in an external viewer. */
	void openUrl(String url) {
	}
}
