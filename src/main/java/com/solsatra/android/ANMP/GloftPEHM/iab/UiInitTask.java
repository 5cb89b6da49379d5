package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * A start-up step of InAppBilling.
 */
final class UiInitTask implements Runnable
{
	UiInitTask(InAppBilling billing)
	{
	}

	@Override
	public final void run()
	{
	}
}
