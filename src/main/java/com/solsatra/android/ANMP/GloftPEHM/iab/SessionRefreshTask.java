package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A start-up step of InAppBilling.
 */
final class SessionRefreshTask implements Runnable
{
	SessionRefreshTask(InAppBilling billing)
	{
	}

	@Override
	public final void run()
	{
	}
}
