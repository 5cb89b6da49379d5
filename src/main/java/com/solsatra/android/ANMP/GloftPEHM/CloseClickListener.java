/*
 * Finishes the video player activity when its close button is clicked, leaving the hand-back to
 * the player's own teardown.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

/**
 * Closes the player; its onDestroy hands control back to the game.
 */
final class CloseClickListener implements View.OnClickListener {
	final OpenYouTubePlayerActivity activity;

	CloseClickListener(OpenYouTubePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
