/*
 * Checks and sets GMPActivity.active, so launchPurchase runs at most once per activity instance
 * and never for an activity that is already finishing.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

/**
 * Starts the purchase when GMPActivity resumes, once per activity.
 */
final class ActivityResumeTask implements Runnable
{
	final GMPActivity activity;

	ActivityResumeTask(GMPActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if (!this.activity.active && !this.activity.isFinishing())
		{
			this.activity.active = true;
			this.activity.launchPurchase();
		}
	}
}
