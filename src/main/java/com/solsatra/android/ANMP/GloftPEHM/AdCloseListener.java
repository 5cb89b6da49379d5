/*
 * Click handler that forwards a tap on its view to the close call of the given AdServerActivity's
 * controller.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class AdCloseListener implements View.OnClickListener {
	final AdServerActivity activity;

	AdCloseListener(AdServerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.controller.close();
	}
}
