/*
 * Click handler that closes the YoukuPlayer it was built with by calling its finish method.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class YoukuCloseListener implements View.OnClickListener {
	final YoukuPlayer player;

	YoukuCloseListener(YoukuPlayer player) {
		this.player = player;
	}

	@Override
	public final void onClick(View view) {
		player.finish();
	}
}
