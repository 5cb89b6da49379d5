package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * A result handler of GMPHelper.
 */
final class PurchaseUpdateHandler extends ResultCallback
{
	PurchaseUpdateHandler(GMPHelper helper)
	{
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
	}
}
