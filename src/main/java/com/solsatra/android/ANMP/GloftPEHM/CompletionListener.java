/*
 * Hands the intro activity over to the game by calling launchGame once the media player reports
 * that playback has ended.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.media.MediaPlayer;

/**
 * The end of the intro goes on to the game.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MyVideoView activity;

	CompletionListener(MyVideoView activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		this.activity.launchGame();
	}
}
