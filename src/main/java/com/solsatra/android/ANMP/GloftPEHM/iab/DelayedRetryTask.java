/*
 * Waits five seconds on a background thread, then hands the bundle back to the callback.
 * PurchaseRetryHandler passes itself as the callback, together with a bundle copy whose "retries"
 * count it has already raised.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

final class DelayedRetryTask implements Runnable
{
	final PurchaseRetryHandler owner;
	final ResultCallback callback;
	final Bundle bundle;

	DelayedRetryTask(PurchaseRetryHandler handler, ResultCallback callback, Bundle bundle)
	{
		this.owner    = handler;
		this.callback = callback;
		this.bundle   = bundle;
	}

	@Override
	public final void run()
	{
		try
		{
			// wait 5 seconds before handling the result again
			Thread.sleep(5000L);
		}
		catch (Exception localException)
		{
		}

		callback.handleResult(bundle);
	}
}
