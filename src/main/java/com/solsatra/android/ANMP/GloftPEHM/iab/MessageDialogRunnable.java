package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Shows a billing message dialog on the UI thread.
 */
final class MessageDialogRunnable implements Runnable
{
	MessageDialogRunnable(GMPHelper helper, int titleId, int messageId, String description)
	{
	}

	@Override
	public final void run()
	{
	}
}
