/*
 * Starts binding to the com.android.vending billing service in the background. The result arrives
 * later in BillingServiceConnection, which fills the same cleared bundle and calls this task's
 * callback. If the service cannot be found or bound, or the attempt throws,
 * InAppBilling.serverStatus is set to 1 and no callback follows.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.Intent;
import android.os.Bundle;

final class SetupBillingTask extends IABAsyncTask
{
	final GMPUtils utils;
	ResultCallback callback = null;

	public SetupBillingTask(GMPUtils updateInfo, ResultCallback paramIabHelper)
	{
		this.utils  = updateInfo;
		this.callback   = paramIabHelper;
	}

	@Override
	protected final Integer runInBackground(Bundle bundle)
	{
		bundle.clear();
		// Calling this again after a successful setup throws.
		if (this.utils.setUp)
		{
			throw new IllegalStateException("IAB helper is already set up.");
		}

		// Connection to IAB service
		this.utils.connection = new BillingServiceConnection(this, bundle);

		try
		{
			Intent localIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			localIntent.setPackage("com.android.vending");
			if (!InAppBillingPlugin.getActivityContext().getPackageManager().queryIntentServices(localIntent, 0).isEmpty())
			{
				if (!InAppBillingPlugin.getActivityContext().bindService(localIntent, this.utils.connection, 1))
				{
					InAppBilling.serverStatus = 1;
				}
			}
			else
			{
				InAppBilling.serverStatus = 1;
			}
		}
		catch (Exception ex)
		{
			InAppBilling.serverStatus = 1;
		}

		return new Integer(0);
	}
}
