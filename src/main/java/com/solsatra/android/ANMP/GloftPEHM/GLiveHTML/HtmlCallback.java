/*
 * Two callbacks a popup's owner implements: one when it starts, one when it stops.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLiveHTML;

/**
 * Told when a popup starts and when it stops.
 */
public interface HtmlCallback {
	void onStarted();

	void onStopped();
}
