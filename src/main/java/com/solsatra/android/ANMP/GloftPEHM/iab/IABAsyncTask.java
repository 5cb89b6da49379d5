package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.os.Bundle;

/**
 * A billing step that runs off the UI thread.
 */
abstract class IABAsyncTask
{
	protected abstract Integer runInBackground(Bundle bundle);

	public void execute(Bundle bundle, Activity activity)
	{
	}
}
