package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** closes the dialog when ok is pressed */
final class MessageDialogOkListener implements DialogInterface.OnClickListener
{
  final MessageDialogRunnable2 owner;

  MessageDialogOkListener(MessageDialogRunnable2 owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    // cancel() also dismisses; this dialog sets no cancel listener.
    dialog.cancel();
  }
}
