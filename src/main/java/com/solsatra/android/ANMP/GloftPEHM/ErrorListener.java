/*
 * Sends the intro activity on to the game through launchGame when the media player reports an
 * error.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.media.MediaPlayer;

/**
 * An intro that cannot play (a missing file, say) goes on to the game.
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {
	final MyVideoView activity;

	ErrorListener(MyVideoView activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		this.activity.launchGame();
		// Returning true marks the error handled, so MediaPlayer does not also call the completion
		// listener, which would launch the game a second time.
		return true;
	}
}
