package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Shows a billing toast on the UI thread.
 */
final class ToastRunnable implements Runnable
{
	ToastRunnable(GMPHelper helper, String message)
	{
	}

	@Override
	public final void run()
	{
	}
}
