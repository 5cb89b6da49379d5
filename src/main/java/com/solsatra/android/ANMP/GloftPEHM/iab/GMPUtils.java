/*
 * Wraps the store's billing service for in-app items behind one shared instance: setup, the
 * purchase flow's answer, owned-purchase and item queries, consume, and handing on verified
 * purchases. Every outcome is a bundle passed through result(), which writes the code into the
 * static lastResponse and then adds its description. Setup and queries run on IABAsyncTask threads
 * and first check setUp and service. A purchase flow marks the instance busy through
 * beginOperation. handleActivityResult matches the stored request code, forgets it and calls
 * endOperation, so one answer reaches flowCallback once.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connection to the store's billing service (API version 3, "inapp" items). Results go to
 * the callbacks as bundles: "a4" the response code, "a5" its description, "a7" the purchase JSON
 * and "a8" its signature.
 */
final class GMPUtils
{
	/** The store's response codes 0 to 8. */
	private static final String[] STORE_RESPONSES = {"OK", "User canceled", "Service unavailable", "Billing unavailable",
			"Item unavailable", "Developer error", "Error", "Item already owned", "Item not owned"};
	/** This side's codes -1001 to -1010. */
	private static final String[] LOCAL_RESPONSES = {"Remote exception", "Bad response", "Signature verification failed",
			"Send intent failed", "User cancelled", "Unknown purchase response", "Missing token", "Unknown error",
			"Subscriptions not available", "Invalid consumption attempt"};
	/**
	 * Created lazily by getInstance, which is synchronized, so every caller shares one instance.
	 */
	private static GMPUtils instance = null;
	/**
	 * Volatile because result() writes it on task threads while other threads may read the
	 * description. It is shared by every result, so a description read later may belong to a newer
	 * call.
	 */
	private static volatile int lastResponse = 0;
	Activity activity;
	Context context;
	IInAppBillingService service;
	boolean setUp;
	BillingServiceConnection connection;
	/** Hears the setup's answer. */
	ResultCallback listener;
	/** Hears the result of the purchase flow started with flowRequestCode. */
	ResultCallback flowCallback;
	/**
	 * -1 means no flow is waiting. handleActivityResult sets it back to -1 once it has taken the
	 * answer.
	 */
	int flowRequestCode = -1;
	/**
	 * Name of the running purchase flow or consume, or null when idle. It is read and written only
	 * under the instance lock, by ensureConnected, beginOperation and endOperation.
	 */
	private String operation = null;

	static synchronized GMPUtils getInstance()
	{
		if (instance == null) instance = new GMPUtils();
		return instance;
	}

	static String getResponseDesc()
	{
		return getResponseDescription();
	}

	/**
	 * Describes the last response code a result was given.
	 */
	static String getResponseDescription()
	{
		int code = lastResponse;
		// A store code indexes the table directly; for example, 7 gives "Item already owned".
		if (code >= 0 && code < STORE_RESPONSES.length) return STORE_RESPONSES[code];
		// Local codes run from -1001 down to -1010. For example, -1005 gives index -1001 - (-1005)
		// = 4, which is "User cancelled".
		if (code <= -1001 && code > -1001 - LOCAL_RESPONSES.length) return LOCAL_RESPONSES[-1001 - code];
		return "Unknown response " + code;
	}

	/**
	 * The store's RESPONSE_CODE, an Integer or a Long; a missing one means OK.
	 */
	static int getResponseCode(Bundle bundle)
	{
		Object code = bundle != null ? bundle.get("RESPONSE_CODE") : null;
		// A missing bundle, a missing key or a value of another type, such as a String, all read
		// as 0.
		return code instanceof Number ? ((Number) code).intValue() : 0;
	}

	/**
	 * Puts the code and its description in the result.
	 */
	static Bundle result(Bundle bundle, int code)
	{
		// Stored before the description is built, because getResponseDescription reads
		// lastResponse.
		lastResponse = code;
		bundle.putInt("a4", code);
		bundle.putString("a5", getResponseDescription());
		return bundle;
	}

	void setListener(ResultCallback callback)
	{
		this.listener = callback;
	}

	/**
	 * Binds the store's billing service; the listener hears whether billing is supported.
	 */
	void startSetup(Activity activity)
	{
		// The queries later take the package name from this context.
		this.context = activity.getApplicationContext();
		// The listener is passed at this moment, so setListener must come first; a later
		// setListener does not reach this setup.
		new SetupBillingTask(this, this.listener).execute(new Bundle(), activity);
	}

	/**
	 * Takes the store's answer to the purchase flow. Other request codes return false.
	 */
	boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Answers to other request codes return false so the caller can handle them itself.
		if (requestCode != this.flowRequestCode)
		{
			return false;
		}
		// Cleared before the callback runs, so a second delivery of the same code returns false
		// instead of reporting twice.
		this.flowRequestCode = -1;
		// Frees billing for the next flow; without this, a flow started from the callback would be
		// refused as busy.
		endOperation();
		Bundle bundle = new Bundle();
		int code;
		if (data == null)
		{
			// -1002, Bad response: no intent came back.
			code = -1002;
		}
		else if (resultCode == Activity.RESULT_OK)
		{
			code = getResponseCode(data.getExtras());
			bundle.putString("a7", data.getStringExtra("INAPP_PURCHASE_DATA"));
			bundle.putString("a8", data.getStringExtra("INAPP_DATA_SIGNATURE"));
			// A store OK without both the purchase JSON and its signature becomes -1008, Unknown
			// error, so the callback never sees code 0 with a7 or a8 missing.
			if (code == 0 && (bundle.getString("a7") == null || bundle.getString("a8") == null))
			{
				code = -1008;
			}
		}
		else
		{
			// A cancel gives -1005, User cancelled; any other result code gives -1006, Unknown
			// purchase response.
			code = resultCode == Activity.RESULT_CANCELED ? -1005 : -1006;
		}
		// Without a callback the answer is still taken, and true is returned.
		if (this.flowCallback != null)
		{
			this.flowCallback.handleResult(result(bundle, code));
		}
		return true;
	}

	/**
	 * Hands each owned purchase to the callback, one call per purchase, or one failure. Queries
	 * need the service set up, but run beside a purchase flow or a consume.
	 */
	void queryPurchases(Activity activity, final ResultCallback callback)
	{
		new IABAsyncTask()
		{
			@Override
			protected Integer runInBackground(Bundle bundle)
			{
				// Throws IllegalStateException when billing is not set up; IABAsyncTask swallows
				// it, so the callback gets no call in that case.
				ensureSetUp("queryPurchases");
				List<Bundle> results = new ArrayList<Bundle>();
				int code;
				try
				{
					// Null asks for the first page. Each reply may carry a token for the next
					// page, and the loop stops when the token is null or empty.
					String continuation = null;
					do
					{
						Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", continuation);
						code = getResponseCode(owned);
						// A failing page ends paging. Purchases gathered from earlier pages are
						// dropped below, so only the failure is reported.
						if (code != 0) break;
						ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						// The data and signature lists are paired by index.
						for (int i = 0; i < data.size(); i++)
						{
							Bundle purchase = new Bundle();
							purchase.putString("a7", data.get(i));
							purchase.putString("a8", signatures.get(i));
							// result() also sets lastResponse to 0 for each purchase.
							results.add(result(purchase, 0));
						}
						continuation = owned.getString("INAPP_CONTINUATION_TOKEN");
					}
					while (!TextUtils.isEmpty(continuation));
				}
				catch (RemoteException e)
				{
					code = -1001;
				}
				// On a failure the callback gets exactly one bundle, carrying the code. With no
				// owned purchases and no failure it gets no call at all.
				if (code != 0)
				{
					results.clear();
					results.add(result(new Bundle(), code));
				}
				for (Bundle purchase : results)
				{
					callback.handleResult(purchase);
				}
				return Integer.valueOf(0);
			}
		}.execute(new Bundle(), activity);
	}

	/**
	 * Consumes the purchase by its token (purchaseToken, else token) on a consume task.
	 */
	void consume(Activity activity, PurchaseInfo purchaseInfo, ResultCallback callback)
	{
		Bundle bundle = new Bundle();
		try
		{
			// The bundle holds "b1" as the text {"b1":[purchase JSON]}. If the purchase text does
			// not parse, the bundle stays empty and the consume task still runs.
			JSONArray purchases = new JSONArray().put(new JSONObject(purchaseInfo.toString()));
			bundle.putString("b1", new JSONObject().put("b1", purchases).toString());
		}
		catch (JSONException e)
		{
		}
		new ConsumePurchaseTask(this, callback).execute(bundle, activity);
	}

	/**
	 * Asks the store for the item's details; the first detail's JSON, or "" when the store knows
	 * none, goes to the callback under the engine's key 24.
	 */
	void queryItem(Activity activity, final ResultCallback callback, final String sku)
	{
		new IABAsyncTask()
		{
			@Override
			protected Integer runInBackground(Bundle bundle)
			{
				// As in queryPurchases, a missing setup ends the task without any call to the
				// callback.
				ensureSetUp("queryItem");
				int code;
				try
				{
					ArrayList<String> skus = new ArrayList<String>();
					skus.add(sku);
					Bundle request = new Bundle();
					request.putStringArrayList("ITEM_ID_LIST", skus);
					Bundle details = service.getSkuDetails(3, context.getPackageName(), "inapp", request);
					code = getResponseCode(details);
					// A reply without DETAILS_LIST, or with an empty one, stores "". The reply's
					// code is passed on either way, so a failing code may arrive together with "".
					ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
					// The key's name is asked of the engine on every call.
					bundle.putString(InAppBilling.sendRequest(0, 24), list == null || list.isEmpty() ? "" : list.get(0));
				}
				catch (RemoteException e)
				{
					// On a remote failure the key is never set in the bundle.
					code = -1001;
				}
				callback.handleResult(result(bundle, code));
				return Integer.valueOf(0);
			}
		}.execute(new Bundle(), activity);
	}

	/**
	 * Hands a verified purchase on as a purchase result: to the callback, or without one to the
	 * helper's restore handler, which waits once more for the checks before anything is given.
	 */
	void processPurchase(Activity activity, PurchaseInfo purchaseInfo, ResultCallback callback)
	{
		// Mirrors a flow result: the purchase JSON under a7 and the signature under a8, always
		// with code 0.
		Bundle bundle = new Bundle();
		bundle.putString("a7", purchaseInfo.toString());
		bundle.putString("a8", purchaseInfo.signature);
		(callback != null ? callback : GMPHelper.getInstance().restoreListener).handleResult(result(bundle, 0));
	}

	private void ensureSetUp(String operation)
	{
		// Both are checked, so a service that is still null fails here rather than later with a
		// NullPointerException.
		if (!this.setUp || this.service == null)
		{
			throw new IllegalStateException("Billing is not set up: " + operation);
		}
	}

	/**
	 * Throws unless the service is set up and no purchase flow or consume runs.
	 */
	synchronized void ensureConnected(String operation)
	{
		ensureSetUp(operation);
		// A second flow or consume is refused while one runs. Queries call only ensureSetUp, so
		// they can run beside one.
		if (this.operation != null)
		{
			throw new IllegalStateException("Billing is busy with " + this.operation + ": " + operation);
		}
	}

	synchronized void beginOperation(String operation)
	{
		ensureConnected(operation);
		// Set under the same lock as the check, so two threads cannot both pass ensureConnected
		// and both begin.
		this.operation = operation;
	}

	synchronized void endOperation()
	{
		this.operation = null;
	}
}
