package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** Notifies native code when the user presses close on the disclaimer dialog */
final class DisclaimerClickListener implements DialogInterface.OnClickListener
{
  final MessageDialogRunnable owner;

  DisclaimerClickListener(MessageDialogRunnable owner)
  {
    this.owner = owner;
  }

  /**
   * Every button bound to this listener notifies native code; the which argument is not checked.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    Game.nativeOnCloseDisclaimer();
  }
}
