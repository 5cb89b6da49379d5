package com.solsatra.android.ANMP.GloftPEHM;

import android.media.MediaPlayer;

final class DelayedPreparedListener implements MediaPlayer.OnPreparedListener {

	DelayedPreparedListener(MyVideoView activity) {
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
	}
}
