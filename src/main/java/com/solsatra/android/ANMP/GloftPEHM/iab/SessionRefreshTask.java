/*
 * A single delayed retry after a refused session. It sleeps ten seconds, then sends a new server
 * check only if the engine now reports a user. An interrupt during the wait cancels the retry.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.text.TextUtils;

/**
 * Waits for the engine's user session, then sends the server check again with a fresh session.
 * One try: while the engine still has no user, nothing is sent, and the next check starts anew.
 */
final class SessionRefreshTask implements Runnable
{
	static final long DELAY_MILLIS = 10000L;
	final InAppBilling billing;

	SessionRefreshTask(InAppBilling billing)
	{
		this.billing = billing;
	}

	@Override
	public final void run()
	{
		try
		{
			Thread.sleep(DELAY_MILLIS);
		}
		catch (InterruptedException e)
		{
			return;
		}
		// A null or empty answer to request 19, 2 means no retry, and nothing is scheduled again
		// here.
		if (!TextUtils.isEmpty(InAppBilling.sendRequest(19, 2)))
		{
			this.billing.requestServerCheck();
		}
	}
}
