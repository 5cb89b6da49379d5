/*
 * The abstract methods are the store operations a subclass supplies; the concrete ones are the
 * calls InAppBilling makes, and each maps onto those operations. process either resumes a buy
 * through request, which saves the pending record before launchPurchase, or reports the failure to
 * refreshListener. handleResult goes to consumeItem, complete goes to restorePurchase, and start
 * hands set-up to GMPUtils with the plugin's activity.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.Intent;
import android.os.Bundle;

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

	/**
	 * The key purchases are verified with, which the engine asks for (request 7).
	 */
	public String getKey()
	{
		return InAppBilling.gk();
	}

	/**
	 * State 3 resumes the pending buy of the sku. States 1 (refused by the checks) and 2 (no
	 * store) show the player's billing error of that type and report a failed purchase, with the
	 * store's code 3 (billing unavailable) or 6 (error).
	 */
	public void process(int state, String sku)
	{
		if (state == 3)
		{
			request(sku);
			return;
		}
		notifyError(state, null);
		// State 2 reports code 3; state 1, or any state other than 2 and 3, reports code 6; the
		// bundle carries nothing else.
		GMPHelper.getInstance().refreshListener.handleResult(GMPUtils.result(new Bundle(), state == 2 ? 3 : 6));
	}

	/**
	 * Sets out a buy: the pending record is saved, then the store's purchase screen opens.
	 */
	public void request(String sku)
	{
		// Saved first, so the pending record exists before the purchase screen opens.
		InAppBilling.save(1);
		launchPurchase(sku);
	}

	/**
	 * Consumes the delivered purchase, given as "orderId|purchaseToken".
	 */
	public void handleResult(String content)
	{
		consumeItem(content);
	}

	/**
	 * Binds the store's billing service; billing supported restores the owned purchases.
	 */
	public void start()
	{
		GMPUtils.getInstance().startSetup(InAppBillingPlugin.getActivityContext());
	}

	/**
	 * Asks the store about the item (request 9).
	 */
	public void complete(String sku)
	{
		restorePurchase(sku);
	}
}
