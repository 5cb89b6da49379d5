/*
 * Key listener for the permission dialog that writes the back key's answer into the game's
 * dialogResponded field; other keys are left to the dialog.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PermissionDialogBackKeyListener
  implements DialogInterface.OnKeyListener
{
  final PermissionDialogRunnable dialogRunnable;

  PermissionDialogBackKeyListener(PermissionDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    // Back is consumed so the dialog stays open, and recorded as response 1, as with cancel.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // onKey receives both the down and the up event of back, so this same value is written
      // twice.
      this.dialogRunnable.game.dialogResponded = 1;
      return true;
    }
    return false;
  }
}
