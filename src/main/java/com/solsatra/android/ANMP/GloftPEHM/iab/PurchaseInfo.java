package com.solsatra.android.ANMP.GloftPEHM.iab;

import org.json.JSONException;

/**
 * One purchase as the store reports it.
 */
final class PurchaseInfo
{
	String orderId;
	String sku;
	String token;
	String purchaseToken;
	String developerPayload;

	PurchaseInfo()
	{
	}

	PurchaseInfo(String json, String signature) throws JSONException
	{
	}
}
