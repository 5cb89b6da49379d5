package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	CloseClickListener(OpenYouTubePlayerActivity activity) {
	}

	@Override
	public final void onClick(View view) {
	}
}
