/*
 * Dismisses the activity's progress dialog if there is one, clears the field and requests a
 * garbage collection. Exceptions are swallowed.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class DismissProgressRunnable
  implements Runnable
{
  final IGPFreemiumActivity activity;

  DismissProgressRunnable(IGPFreemiumActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    try
    {
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
      this.activity.progressDialog = null;
      System.gc();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
