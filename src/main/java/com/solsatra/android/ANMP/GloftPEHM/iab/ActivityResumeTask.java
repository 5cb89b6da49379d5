package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Starts the purchase when GMPActivity resumes.
 */
final class ActivityResumeTask implements Runnable
{
	ActivityResumeTask(GMPActivity activity)
	{
	}

	@Override
	public final void run()
	{
	}
}
