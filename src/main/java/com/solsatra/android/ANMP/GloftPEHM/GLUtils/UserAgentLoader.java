/*
 * Reads the default WebView user agent into Device.userAgent and drops the WebView afterwards. If
 * creation fails, it stores a fixed string instead.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.webkit.WebView;

final class UserAgentLoader implements Runnable {
	UserAgentLoader() {

	}
	
	@Override
	public final void run() {
		try {
			Device.webView = new WebView(SUtils.getContext());
			Device.userAgent = Device.webView.getSettings().getUserAgentString();
			Device.webView = null;
		}
		catch (Exception ex) {
			Device.userAgent = "GL_EMU_001";
		}
	}
}
