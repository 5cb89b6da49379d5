/*
 * Shows an alert on Game.currentActivity with the stored message and a single positive button
 * whose clicks go to MessageDialogOkListener.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;

/** Show a dialog with given message and buttonText */
final class NoInitCameraDialogRunnable implements Runnable
{
  final String message;
  final String buttonText;

  NoInitCameraDialogRunnable(String message, String buttonText)
  {
    this.message = message;
    this.buttonText = buttonText;
  }

  /**
   * The dialog is kept in no field, so no other code can dismiss it. Errors are printed and
   * skipped.
   */
  public final void run()
  {
    try
    {
      // A null or finished currentActivity makes the builder or show throw; the catch turns that
      // into a printed trace.
      AlertDialog.Builder builder = new AlertDialog.Builder(Game.currentActivity);
      builder.setMessage(this.message);
      builder.setPositiveButton(this.buttonText, new MessageDialogOkListener(this));
      builder.create().show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
