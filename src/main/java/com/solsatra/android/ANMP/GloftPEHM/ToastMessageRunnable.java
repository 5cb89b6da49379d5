/*
 * Shows the stored message as a short toast over the activity. It must run on a thread with a
 * Looper, such as the UI thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.widget.Toast;

final class ToastMessageRunnable implements Runnable
{
  final IGPFreemiumActivity activity;
  final String message;

  ToastMessageRunnable(IGPFreemiumActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    // The activity serves as the context.
    Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
  }
}
