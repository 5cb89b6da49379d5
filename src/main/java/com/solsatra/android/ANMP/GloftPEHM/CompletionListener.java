package com.solsatra.android.ANMP.GloftPEHM;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

	CompletionListener(MyVideoView activity) {
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
	}
}
