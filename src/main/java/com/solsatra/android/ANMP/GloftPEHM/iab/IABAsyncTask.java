/*
 * Runs each billing step on a new plain thread, passing the bundle to runInBackground and
 * discarding its Integer result.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.os.Bundle;

/**
 * A billing step that runs off the UI thread.
 */
abstract class IABAsyncTask
{
	protected abstract Integer runInBackground(Bundle bundle);

	/**
	 * Runs the step on a thread of its own for the given activity. A step that throws (setup when
	 * already set up, a query while billing is busy) ends there without a result.
	 */
	public void execute(final Bundle bundle, Activity activity)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Only unchecked exceptions can escape runInBackground, since it declares none;
				// they end the thread quietly.
				try
				{
					runInBackground(bundle);
				}
				catch (RuntimeException e)
				{
				}
			}
		}).start();
	}
}
