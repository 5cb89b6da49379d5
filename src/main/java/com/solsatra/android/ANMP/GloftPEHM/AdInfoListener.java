/*
 * Click handler that forwards a tap on its view to the showInfo call of the AdServerActivity's
 * controller.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class AdInfoListener implements View.OnClickListener {
	final AdServerActivity activity;

	AdInfoListener(AdServerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.controller.showInfo();
	}
}
