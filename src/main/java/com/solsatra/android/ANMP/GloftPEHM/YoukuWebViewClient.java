/*
 * Web view client that keeps every link inside the same web view by loading it there and reporting
 * the URL as handled.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class YoukuWebViewClient extends WebViewClient {
	final YoukuPlayer player;

	YoukuWebViewClient(YoukuPlayer player) {
		this.player = player;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
