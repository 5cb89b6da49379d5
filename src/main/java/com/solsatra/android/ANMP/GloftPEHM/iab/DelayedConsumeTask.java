/*
 * Runs on its own thread. It sleeps five seconds, ignoring interruption, then starts a fresh
 * ConsumePurchaseTask with the owner's GMPUtils, callback and the same bundle, so each failed
 * ensureConnected schedules one more attempt.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;

final class DelayedConsumeTask implements Runnable
{
	final ConsumePurchaseTask owner;
	final Bundle bundle;

	DelayedConsumeTask(ConsumePurchaseTask consumer, Bundle bundle)
	{
		this.owner    = consumer;
		this.bundle   = bundle;
	}

	@Override
	public final void run()
	{
		try
		{
			// wait 5 seconds before running the consume task again
			Thread.sleep(5000L);
		}
		catch (Exception localException)
		{
		}

		new ConsumePurchaseTask(this.owner.utils, this.owner.callback).execute(this.bundle, InAppBillingPlugin.getActivityContext());
	}
}
