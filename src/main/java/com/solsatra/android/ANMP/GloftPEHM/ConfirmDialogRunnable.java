/*
 * Builds a two-button alert on GameRenderer.context from the stored message, title and labels. The
 * positive listener has an empty body, so that button only closes the dialog.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;

/** Show an alert dialog with specified text; the negative button opens the location settings */
final class ConfirmDialogRunnable implements Runnable
{
  final String message;
  final String title;
  final String positiveText;
  final String negativeText;

  ConfirmDialogRunnable(String message, String title, String positiveText, String negativeText)
  {
    this.message = message;
    this.title = title;
    this.positiveText = positiveText;
    this.negativeText = negativeText;
  }

  public final void run()
  {
    try
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(GameRenderer.context);
      builder.setMessage(this.message);
      builder.setTitle(this.title);
      builder.setPositiveButton(this.positiveText, new ConfirmDialogOkListener(this));
      builder.setNegativeButton(this.negativeText, new OpenLocationSettingsClickListener(this));
      // The dialog is kept in Game.secondaryDialog so other code can reach it. If building or
      // showing fails, the stack trace is printed and no dialog appears.
      Game.secondaryDialog = builder.create();
      Game.secondaryDialog.show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
