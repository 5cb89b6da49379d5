/*
 * Turns the setup bundle's a4 code and a5 description into a BillingResult. It writes the static
 * InAppBilling.serverStatus before starting the restore, so the status is already 0 when the
 * restore begins.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

/**
 * Takes the setup's answer for GMPHelper: billing supported gives serverStatus 0, which a buy
 * needs, and restores owned purchases; any other answer gives 1 (no store).
 */
final class PurchaseUpdateHandler extends ResultCallback
{
	final GMPHelper helper;

	PurchaseUpdateHandler(GMPHelper helper)
	{
		this.helper = helper;
	}

	@Override
	public final void handleResult(Bundle bundle)
	{
		BillingResult result = new BillingResult(bundle.getInt("a4"), bundle.getString("a5"));
		InAppBilling.serverStatus = result.isSuccess() ? 0 : 1;
		if (result.isSuccess())
		{
			this.helper.startRestore();
		}
	}
}
