package com.solsatra.android.ANMP.GloftPEHM;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class YoukuWebViewClient extends WebViewClient {
	final YoukuPlayer player;

	private YoukuWebViewClient(YoukuPlayer player) {
		this.player = player;
	}

	/**
	 * The byte argument only selects this constructor.
	 */
	YoukuWebViewClient(YoukuPlayer player, byte unused) {
		this(player);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String s) {
		// Every navigation loads in this same view.
		view.loadUrl(s);
		return true;
	}
}
