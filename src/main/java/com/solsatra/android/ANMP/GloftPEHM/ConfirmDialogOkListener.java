package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** Positive button listener; only lets the dialog close */
final class ConfirmDialogOkListener implements DialogInterface.OnClickListener
{
  final ConfirmDialogRunnable owner;

  ConfirmDialogOkListener(ConfirmDialogRunnable owner)
  {
    this.owner = owner;
  }

  /**
   * Nothing to do here: an AlertDialog dismisses itself after any button click.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
