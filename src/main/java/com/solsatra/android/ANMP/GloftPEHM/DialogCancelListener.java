package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** closes the dialog when the user presses close */
final class DialogCancelListener implements DialogInterface.OnClickListener
{
  final TextDialogRunnable owner;

  DialogCancelListener(TextDialogRunnable owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // cancel() instead of dismiss() so the dialog's OnCancelListener fires.
    dialog.cancel();
  }
}
