package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

/**
 * The connection to the store's billing service.
 */
final class GMPUtils
{
	private static final GMPUtils instance = new GMPUtils();
	Activity activity;
	Context context;
	IInAppBillingService service;
	boolean setUp;
	BillingServiceConnection connection;

	static GMPUtils getInstance()
	{
		return instance;
	}

	static String getResponseDesc()
	{
		return null;
	}

	static String getResponseDescription()
	{
		return null;
	}

	void setListener(ResultCallback callback)
	{
	}

	boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	void queryPurchases(Activity activity, ResultCallback callback)
	{
	}

	void consume(Activity activity, PurchaseInfo purchaseInfo, ResultCallback callback)
	{
	}

	void queryItem(Activity activity, ResultCallback callback, String sku)
	{
	}

	void processPurchase(Activity activity, PurchaseInfo purchaseInfo, ResultCallback callback)
	{
	}

	void ensureConnected(String operation)
	{
	}

	void beginOperation(String operation)
	{
	}

	void endOperation()
	{
	}
}
