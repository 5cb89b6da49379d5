package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * Takes the purchase result for GMPActivity.
 */
final class ActivityPurchaseListener extends ResultCallback
{
	ActivityPurchaseListener(GMPActivity activity)
	{
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
	}
}
