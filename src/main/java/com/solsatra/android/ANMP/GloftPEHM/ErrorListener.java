package com.solsatra.android.ANMP.GloftPEHM;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {

	ErrorListener(MyVideoView activity) {
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
