package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {

	ControlClickListener(MyVideoView activity) {
	}

	@Override
	public final void onClick(View view) {
	}
}
