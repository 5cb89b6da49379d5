/*
 * First hands the activity to dismissProgressDialog, then shows a cancelable, untitled progress
 * dialog with the message. The dialog is kept in progressDialog, where DismissProgressRunnable
 * later finds it. Exceptions are swallowed.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.ProgressDialog;

final class ShowProgressRunnable
  implements Runnable
{
  final IGPFreemiumActivity activity;
  final String message;

  ShowProgressRunnable(IGPFreemiumActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    try
    {
      IGPFreemiumActivity.dismissProgressDialog(this.activity);
      this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.message);
      this.activity.progressDialog.setCancelable(true);
      return;
    }
    catch (Exception e)
    {
    }
  }
}
