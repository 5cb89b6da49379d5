/*
 * Web view for the splash screen that sends gamepad buttons A, B, X, Y, L1, R1, Start and Select
 * straight to the activity's onKeyDown and onKeyUp and consumes them, so the page never sees them.
 * All other keys take the normal pre-IME path.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class SplashWebView extends WebView {
	final SplashScreenActivity activity;

	public SplashWebView(SplashScreenActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final boolean dispatchKeyEventPreIme(KeyEvent ev) {
		switch (ev.getKeyCode()) {
			case KeyEvent.KEYCODE_BUTTON_A: // 96
			case KeyEvent.KEYCODE_BUTTON_B: // 97
			case KeyEvent.KEYCODE_BUTTON_L1: // 102
			case KeyEvent.KEYCODE_BUTTON_R1: // 103
			case KeyEvent.KEYCODE_BUTTON_START: // 108
			case KeyEvent.KEYCODE_BUTTON_SELECT: // 109
			case KeyEvent.KEYCODE_BUTTON_X: // 99
			case KeyEvent.KEYCODE_BUTTON_Y: // 100
				if (ev.getAction() == KeyEvent.ACTION_DOWN) {
					activity.onKeyDown(ev.getKeyCode(), ev);
				} else if (ev.getAction() == KeyEvent.ACTION_UP) {
					activity.onKeyUp(ev.getKeyCode(), ev);
				}
				break;
			default:
				return super.dispatchKeyEventPreIme(ev);
		}
		// These buttons are consumed for actions other than down and up as well.
		return true;
	}
}
