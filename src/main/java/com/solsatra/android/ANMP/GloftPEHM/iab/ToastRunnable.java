/*
 * Shows the message as a long toast over the activity current at run time; it must run on the UI
 * thread.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.widget.Toast;

/**
 * Shows a billing toast on the UI thread.
 */
final class ToastRunnable implements Runnable
{
	final String message;

	ToastRunnable(GMPHelper helper, String message)
	{
		this.message = message;
	}

	@Override
	public final void run()
	{
		Toast.makeText(InAppBillingPlugin.getActivityContext(), this.message, Toast.LENGTH_LONG).show();
	}
}
