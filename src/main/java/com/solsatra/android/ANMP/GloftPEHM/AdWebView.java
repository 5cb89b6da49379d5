/*
 * Web view for the ad page that turns a released gamepad A button into an Enter press and release,
 * but only while the view has focus, so that gamepad input reaches the page as Enter. Every key
 * event, the A button included, still goes on to the normal pre-IME handling.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class AdWebView extends WebView {
	final AdServer server;

	public AdWebView(AdServer server, Context context) {
		super(context);
		this.server = server;
	}

	@Override
	public final boolean dispatchKeyEventPreIme(KeyEvent ev) {
		if (ev.getAction() == KeyEvent.ACTION_UP) {
			switch (ev.getKeyCode()) {
				case KeyEvent.KEYCODE_BUTTON_A:
					if (isFocused()) {
						try {
							dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
							dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
						} catch (Exception ignored) {

						}
					}
					break;
				default: break;
			}
		}
		return super.dispatchKeyEventPreIme(ev);
	}
}
