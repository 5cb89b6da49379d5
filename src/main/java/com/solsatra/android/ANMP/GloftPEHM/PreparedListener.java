/*
 * MediaPlayer prepared callback that forwards the player to MyVideoView.onPrepared.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.media.MediaPlayer;

/**
 * Hands the prepared player to the activity, which sizes the view to the video.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MyVideoView activity;

	PreparedListener(MyVideoView activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		this.activity.onPrepared(mp);
	}
}
