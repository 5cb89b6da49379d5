/*
 * Order matters: the bundle reaches GMPHelper's refreshListener before the activity finishes, so
 * the result is handled while GMPActivity is still open.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * Takes the purchase result for GMPActivity: the helper's purchase-state handler gets it, and the
 * activity closes.
 */
final class ActivityPurchaseListener extends ResultCallback
{
	final GMPActivity activity;

	ActivityPurchaseListener(GMPActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
		GMPHelper.getInstance().refreshListener.handleResult(bundle);
		this.activity.finish();
	}
}
