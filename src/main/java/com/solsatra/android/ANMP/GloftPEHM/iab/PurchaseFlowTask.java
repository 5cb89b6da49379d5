/*
 * Puts its callback and request code on the shared GMPUtils before asking the service for a buy
 * intent. Whether the store screen opens or the start fails, the answer then reaches
 * handleActivityResult with a matching request code.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Starts the store's buy screen for one item. The answer comes back through
 * GMPUtils.handleActivityResult to the callback; a start the store refuses comes back the same way,
 * as the store's response code.
 */
final class PurchaseFlowTask
{
	final GMPUtils utils;
	final ResultCallback callback;

	PurchaseFlowTask(GMPUtils utils, ResultCallback callback)
	{
		this.utils = utils;
		this.callback = callback;
	}

	/**
	 * Takes "a1" the store's item id, "a6" the developer payload and "a9" the request code.
	 */
	void start(Bundle bundle, Activity activity)
	{
		int requestCode = bundle.getInt("a9");
		// Set before beginOperation, so that a refused start can still be reported through the
		// matching request code below.
		this.utils.flowCallback = this.callback;
		this.utils.flowRequestCode = requestCode;
		int code;
		try
		{
			this.utils.beginOperation("launchPurchaseFlow");
			Bundle buyIntent = this.utils.service.getBuyIntent(3, activity.getPackageName(), bundle.getString("a1"), "inapp", bundle.getString("a6"));
			code = GMPUtils.getResponseCode(buyIntent);
			if (code == 0)
			{
				PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				// Returns with the operation still marked busy; handleActivityResult ends it when
				// the store answers.
				return;
			}
		}
		catch (IllegalStateException e)
		{
			// not set up, or busy: billing is unavailable now
			code = 3;
		}
		catch (RemoteException e)
		{
			// -1001, Remote exception.
			code = -1001;
		}
		catch (Exception e)
		{
			// -1004, Send intent failed, for any other failure, such as a reply with no BUY_INTENT
			// or an intent sender that cannot be started.
			code = -1004;
		}
		// Sent as RESULT_OK with only RESPONSE_CODE, so handleActivityResult keeps that code; for
		// example, 3 comes back as Billing unavailable. A store code of 0 never reaches this line,
		// because that path returns above.
		this.utils.handleActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", code));
	}
}
