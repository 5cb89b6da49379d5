package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** Positive button listener; only lets the dialog close */
final class NonCancelableDialogOkListener implements DialogInterface.OnClickListener
{
  final NonCancelableDialogRunnable owner;

  NonCancelableDialogOkListener(NonCancelableDialogRunnable owner)
  {
    this.owner = owner;
  }

  /**
   * Nothing to do: the click alone dismisses this dialog, and it is its only way out.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
