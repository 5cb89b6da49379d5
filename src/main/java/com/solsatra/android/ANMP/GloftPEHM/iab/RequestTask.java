package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Runs one engine request off the engine's thread.
 */
final class RequestTask implements Runnable
{
	RequestTask(InAppBilling billing, int what)
	{
	}

	@Override
	public final void run()
	{
	}
}
