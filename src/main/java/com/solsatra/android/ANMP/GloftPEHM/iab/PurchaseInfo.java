/*
 * Holds one purchase, either parsed from the store's JSON with its signature or filled in field by
 * field. consume and processPurchase send its toString on, which is the original text for a parsed
 * purchase.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it. The store's purchaseToken is kept under both token
 * names the code reads.
 */
final class PurchaseInfo
{
	String orderId;
	String sku;
	String token;
	String purchaseToken;
	String developerPayload;
	String signature;
	/**
	 * The text exactly as received; null when the no-argument constructor is used.
	 */
	private String json;

	PurchaseInfo()
	{
	}

	/**
	 * Reads the store's purchase JSON; text that is not JSON throws.
	 */
	PurchaseInfo(String json, String signature) throws JSONException
	{
		JSONObject purchase = new JSONObject(json);
		this.json = json;
		this.signature = signature;
		// optString gives "" for a missing key, so after parsing these fields are never null.
		this.orderId = purchase.optString("orderId");
		this.sku = purchase.optString("productId");
		// A "token" key wins. Without one, "purchaseToken" is used, and with neither key both
		// token fields are "".
		this.token = purchase.optString("token", purchase.optString("purchaseToken"));
		this.purchaseToken = this.token;
		this.developerPayload = purchase.optString("developerPayload");
	}

	/**
	 * The store's JSON as it came, or for a purchase built here, JSON of its fields.
	 */
	@Override
	public String toString()
	{
		if (this.json != null)
		{
			return this.json;
		}
		JSONObject purchase = new JSONObject();
		try
		{
			purchase.put("orderId", this.orderId);
			purchase.put("productId", this.sku);
			// A built purchase that has only token set still writes it under purchaseToken.
			purchase.put("purchaseToken", this.purchaseToken != null ? this.purchaseToken : this.token);
			// JSONObject.put with a null value removes the key, so null fields are left out of the
			// JSON.
			purchase.put("developerPayload", this.developerPayload);
		}
		catch (JSONException e)
		{
		}
		return purchase.toString();
	}
}
