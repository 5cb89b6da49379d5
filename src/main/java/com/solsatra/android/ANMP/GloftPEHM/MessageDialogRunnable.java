/*
 * Shows an alert on GameRenderer.context with the given message and a single button handled by
 * DisclaimerClickListener. Any exception is printed and swallowed.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;

final class MessageDialogRunnable
  implements Runnable
{
  final String message;
  final String buttonText;

  MessageDialogRunnable(String message, String buttonText)
  {
    this.message = message;
    this.buttonText = buttonText;
  }
  
  @Override
  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(GameRenderer.context);
      builder.setMessage(this.message);
      builder.setPositiveButton(this.buttonText, new DisclaimerClickListener(this));
      // Overwrites any earlier reference in primaryDialog without dismissing that dialog.
      Game.primaryDialog = builder.create();
      Game.primaryDialog.show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
