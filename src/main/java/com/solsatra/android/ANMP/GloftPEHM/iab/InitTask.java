/*
 * Runnable that makes the billing object send its server check; it keeps only the billing
 * reference.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * The start-up server check of InAppBilling, on its own thread.
 */
final class InitTask implements Runnable
{
	final InAppBilling billing;

	InitTask(InAppBilling billing)
	{
		this.billing = billing;
	}

	@Override
	public final void run()
	{
		this.billing.requestServerCheck();
	}
}
