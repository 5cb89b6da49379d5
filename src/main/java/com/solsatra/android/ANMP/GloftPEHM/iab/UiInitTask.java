/*
 * Passes the activity current at run time to the native InAppBilling.nativeInit.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * The start-up step of InAppBilling on the UI thread, while the store's state is still unknown:
 * the engine gets the game's activity for billing.
 */
final class UiInitTask implements Runnable
{
	UiInitTask(InAppBilling billing)
	{
	}

	@Override
	public final void run()
	{
		InAppBilling.nativeInit(InAppBillingPlugin.getActivityContext());
	}
}
