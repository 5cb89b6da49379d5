/*
 * Replays a purchase result on a background thread. After ten seconds it hands the copied bundle
 * back to the callback. PurchaseResultHandler passes itself as both owner and callback, and owner
 * is never read here.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

final class DelayedResultTask implements Runnable
{
	final PurchaseResultHandler owner;
	final ResultCallback callback;
	final Bundle bundle;

	DelayedResultTask(PurchaseResultHandler handler, ResultCallback callback, Bundle bundle)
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
			// wait 10 seconds before handling the result again
			Thread.sleep(10000L);
		}
		catch (Exception localException)
		{
		}

		callback.handleResult(bundle);
	}
}
