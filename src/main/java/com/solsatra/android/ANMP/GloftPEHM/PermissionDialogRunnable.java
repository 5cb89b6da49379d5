/*
 * Shows a permission dialog on the current activity with Cancel and Settings buttons. The buttons
 * write 1 or 2 into the shared Game's dialogResponded field. The back key is routed to
 * PermissionDialogBackKeyListener.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;

final class PermissionDialogRunnable
  implements Runnable
{
  /**
   * Target of dialogResponded for the button listeners created below.
   */
  final Game game;
  final String title;
  final String message;

  PermissionDialogRunnable(Game game, String title, String message)
  {
    this.game = game;
    this.title = title;
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(Game.currentActivity);
    builder.setTitle(this.title).setMessage(this.message).setCancelable(true).setNegativeButton(R.string.cancel_button, new CancelClickListener(this)).setOnKeyListener(new PermissionDialogBackKeyListener(this)).setPositiveButton(R.string.settings_button, new OpenSettingsClickListener(this));
    AlertDialog dialog = builder.create();
    // This overrides the builder's setCancelable(true). The back key is handled by
    // PermissionDialogBackKeyListener instead.
    dialog.setCancelable(false);
    // Touching outside does not close the dialog either, so only the buttons or the key listener
    // end it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }
}
