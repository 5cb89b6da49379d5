/*
 * A bundle without a4 reads as 0 through Bundle.getInt's default and so counts as success; any
 * other code leaves the helper untouched.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * Takes the consume's answer for GMPHelper; a consumed purchase tells the helper.
 */
final class ConsumeResultHandler extends ResultCallback
{
	final GMPHelper helper;

	ConsumeResultHandler(GMPHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
		if (new BillingResult(bundle.getInt("a4"), bundle.getString("a5")).isSuccess())
		{
			this.helper.onConsumeDone();
		}
	}
}
