package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.Intent;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.AServerInfo;

/**
 * The store side of billing as InAppBilling drives it.
 */
public abstract class BillingHelper
{
	AServerInfo serverInfo;

	public BillingHelper(ServerInfo serverInfo)
	{
		this.serverInfo = serverInfo;
	}

	public abstract void notifyError(int type, String result);

	public abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

	public abstract boolean startRestore();

	public abstract void consumeItem(String content);

	public abstract void restorePurchase(String productId);

	public abstract void onPurchaseCanceled();

	public abstract void onConsumeDone();

	public abstract void onRestoreDone();

	public abstract void onRefreshDone();

	public abstract void onDismiss();

	public abstract boolean launchPurchase(String productId);

	public String getKey()
	{
		return null;
	}

	public void process(int state, String sku)
	{
	}

	public void request(String sku)
	{
	}

	public void handleResult(String content)
	{
	}

	public void start()
	{
	}

	public void complete(String sku)
	{
	}
}
