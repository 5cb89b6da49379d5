/*
 * Cancels the dialog on the OK click. Unlike dismiss, cancel also fires any cancel listener the
 * dialog has.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** closes the dialog when ok is pressed */
final class MessageDialogOkListener implements DialogInterface.OnClickListener
{
  final NoInitCameraDialogRunnable owner;

  MessageDialogOkListener(NoInitCameraDialogRunnable owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
