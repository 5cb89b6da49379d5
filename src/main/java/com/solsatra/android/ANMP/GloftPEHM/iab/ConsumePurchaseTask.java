/*
 * Consumes one purchase through the billing service in the background. If ensureConnected throws,
 * the same bundle goes to DelayedConsumeTask, which starts a new task five seconds later.
 * Otherwise it reads the first object of the "b1" array from the JSON string under "b1" and calls
 * consumePurchase with its token. It stores 0 or the failing response code under "a4", ends the
 * operation and hands the bundle to the callback.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.os.Bundle;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConsumePurchaseTask extends IABAsyncTask
{
	final GMPUtils utils;
	ResultCallback callback = null;


	public ConsumePurchaseTask(GMPUtils helper, ResultCallback callback)
	{
		this.utils    = helper;
		this.callback = callback;
	}


	@Override
	protected final Integer runInBackground(Bundle bundle)
	{
		// if the helper is busy, retry later on another thread
		try
		{
			this.utils.ensureConnected(" ");
		}
		catch (Exception e)
		{
			new Thread(new DelayedConsumeTask(this, bundle)).start();
			return new Integer(0);
		}

		try
		{
			JSONObject localJSONObject = new JSONObject(bundle.getString("b1"));
			JSONArray localJSONArray = localJSONObject.optJSONArray("b1");

			// The bundle is emptied before results go in, so on these paths the callback sees only
			// "a4".
			bundle.clear();
			if ((localJSONArray == null) || (localJSONArray.length() == 0))
			{
				bundle.putInt("a4", -1010);

				this.utils.endOperation();

				if (this.callback != null)
				{
					this.callback.handleResult(bundle);
				}

				return new Integer(0);
			}

			// construct some purchase info
			PurchaseInfo purchaseInfo = new PurchaseInfo(localJSONArray.getJSONObject(0).toString(), null);
			try
			{
				this.utils.beginOperation(" ");

				try
				{
					String str1 = purchaseInfo.token;
					String str2 = purchaseInfo.sku;
					// A null or empty token is reported as -1007 without calling the service.
					if ((str1 == null) || (str1.equals("")))
					{
						throw new IabException(-1007, "PurchaseInfo is missing token for sku: " + str2 + " " + purchaseInfo);
					}
					int i4 = this.utils.service.consumePurchase(3, this.utils.context.getPackageName(), str1);
					if (i4 != 0)
					{
						throw new IabException(i4, "Error consuming sku " + str2);
					}
				}
				catch (RemoteException localRemoteException)
				{
					// IabException carries the response code out of this block, and a remote
					// failure maps to -1001.
					throw new IabException(-1001, "Remote exception while consuming. PurchaseInfo: " + purchaseInfo, localRemoteException);
				}

				bundle.putInt("a4", 0);
			}
			catch (IabException localIabException3)
			{
				bundle.putInt("a4", localIabException3.result.responseCode);
			}
		}
		catch (JSONException localJSONException)
		{
			// fall through
		}

		this.utils.endOperation();

		if (this.callback != null)
		{
			this.callback.handleResult(bundle);
		}

		return new Integer(0);
	}
}
