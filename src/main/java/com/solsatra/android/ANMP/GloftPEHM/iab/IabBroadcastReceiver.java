/*
 * Forwards every broadcast it is registered for to the handler, which queries the owned purchases
 * again; the intent itself is not read.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the store's purchases-updated broadcast.
 */
final class IabBroadcastReceiver extends BroadcastReceiver
{
	final PurchasesUpdatedHandler handler;

	IabBroadcastReceiver(PurchasesUpdatedHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		this.handler.onPurchasesUpdated();
	}
}
