/*
 * Toggle listener that decides between play and pause from OpenYouTubePlayerActivity's static
 * paused flag, not from this activity's own state.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

/**
 * Plays a paused video and pauses a playing one.
 */
final class PlayPauseClickListener implements View.OnClickListener {
	final OpenYouTubePlayerActivity activity;

	PlayPauseClickListener(OpenYouTubePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (OpenYouTubePlayerActivity.paused) {
			activity.startPlayback();
		} else {
			activity.pausePlayback();
		}
	}
}
