/*
 * Handles the answer to one server check. On success it adds each hash to
 * InAppBilling.knownHashes; on a 401 while a session exists, it starts a single
 * SessionRefreshTask.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Takes the check server's answer to a payload sent with the given session.
 */
final class ServerCallback
{
	final InAppBilling billing;
	final String session;

	ServerCallback(InAppBilling billing, String session)
	{
		this.billing = billing;
		this.session = session;
	}

	/**
	 * A 200 answer is a JSON array of the known hashes. A refused session (401) is refreshed and
	 * the check sent again. No answer, or any other, leaves the hashes empty, so buys stay refused.
	 */
	void onResult(int status, String body)
	{
		if (status == 200 && body != null)
		{
			try
			{
				// A body that is not a JSON array throws here and adds nothing.
				JSONArray hashes = new JSONArray(body);
				for (int i = 0; i < hashes.length(); i++)
				{
					// Hashes are added to those already known, not put in their place.
					this.billing.knownHashes.add(hashes.getString(i));
				}
			}
			catch (JSONException e)
			{
			}
		}
		else if (status == 401 && !TextUtils.isEmpty(this.session))
		{
			// Runs on its own thread because the task sleeps before retrying. A 401 without a
			// session is left alone.
			new Thread(new SessionRefreshTask(this.billing)).start();
		}
	}
}
