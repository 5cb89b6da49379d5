/*
 * Called from the broadcast receiver. It uses the activity current at that moment, and the
 * helper's errorListener receives each purchase.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Reacts to the store's purchases-updated broadcast.
 */
final class PurchasesUpdatedHandler
{
	/**
	 * Queries the owned purchases again; each goes to the helper's retry handler, which hands on
	 * only what passes its checks.
	 */
	void onPurchasesUpdated()
	{
		GMPUtils.getInstance().queryPurchases(InAppBillingPlugin.getActivityContext(), GMPHelper.getInstance().errorListener);
	}
}
