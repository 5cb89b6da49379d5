/*
 * Calls launchGame on the intro activity when its control button is clicked, so skipping and
 * finishing end the same way.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

/**
 * The skip button: leaves the intro for the game.
 */
final class ControlClickListener implements View.OnClickListener {
	final MyVideoView activity;

	ControlClickListener(MyVideoView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.launchGame();
	}
}
