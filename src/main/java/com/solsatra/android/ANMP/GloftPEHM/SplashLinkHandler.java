/*
 * WebView client of SplashScreenActivity, which passes itself in. It intercepts the page's custom
 * link schemes before the WebView loads them, and openUrl starts the activity that shows a
 * resolved address.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handles the links of the welcome page: "goto:x" hands choice x to the game and closes the screen,
 * "link:" is resolved off the UI thread and opened outside, "close:" closes the screen. Other links
 * load in the page.
 */
final class SplashLinkHandler extends WebViewClient {
	SplashScreenActivity activity;

	SplashLinkHandler(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// For "goto:shop" the engine receives "shop", the text after the five-character prefix.
		if (url.startsWith("goto:")) {
			Game.splashScreenFunc(url.substring(5));
			activity.close();
		} else if (url.startsWith("link:")) {
			// A new thread keeps the look-up off the UI thread; this method returns true at once,
			// before the address is known.
			new Thread(new ResolveLinkTask(this, url)).start();
		} else if (url.startsWith("close:")) {
			activity.close();
		} else {
			// false lets the WebView load the link itself; every handled scheme falls through to
			// return true, so the WebView loads nothing.
			return false;
		}
		return true;
	}

	/** Opens the URL in an external viewer; without one, nothing opens. */
	void openUrl(String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
