/*
 * Hides the varargs signature, so subclasses implement doInBackground() and return an Integer that
 * onPostExecute receives.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

/**
 * Runs the no-argument doInBackground of a subclass on the background thread.
 */
abstract class AsyncTask extends android.os.AsyncTask<Void, Void, Integer>
{
	@Override
	protected final Integer doInBackground(Void... params)
	{
		return doInBackground();
	}

	protected abstract Integer doInBackground();
}
