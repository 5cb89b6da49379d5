/*
 * Click handler that asks the activity's controller to retry, passing the activity's currentAd as
 * it is at click time.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class AdRetryListener implements View.OnClickListener {
	final AdServerActivity activity;

	AdRetryListener(AdServerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.controller.retry(activity.currentAd);
	}
}
