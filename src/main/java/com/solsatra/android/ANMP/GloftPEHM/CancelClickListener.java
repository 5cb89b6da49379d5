/*
 * Negative-button handler for the permission dialog. It records 1 in the owning Game's
 * dialogResponded field, whereas OpenSettingsClickListener records 2.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final PermissionDialogRunnable dialogRunnable;

  CancelClickListener(PermissionDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.dialogRunnable.game.dialogResponded = 1;
  }
}
