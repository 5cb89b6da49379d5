package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {

	PlayPauseClickListener(OpenYouTubePlayerActivity activity) {
	}

	@Override
	public final void onClick(View view) {
	}
}
