/*
 * Click handler that forwards a tap on its view to the openStore call of the AdServerActivity's
 * controller.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class AdStoreListener implements View.OnClickListener {
	final AdServerActivity activity;

	AdStoreListener(AdServerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.controller.openStore();
	}
}
