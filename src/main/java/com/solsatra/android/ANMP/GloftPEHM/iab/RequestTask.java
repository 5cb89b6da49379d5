/*
 * Runnable that carries one request number to InAppBilling.handleState, on whatever thread runs
 * it.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Runs one engine request off the engine's thread.
 */
final class RequestTask implements Runnable
{
	final InAppBilling billing;
	final int what;

	RequestTask(InAppBilling billing, int what)
	{
		this.billing = billing;
		this.what = what;
	}

	@Override
	public final void run()
	{
		this.billing.handleState(this.what);
	}
}
