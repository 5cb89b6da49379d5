package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A start-up step of InAppBilling.
 */
final class InitTask implements Runnable
{
	InitTask(InAppBilling billing)
	{
	}

	@Override
	public final void run()
	{
	}
}
