package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/**
 * Puts the surface back to state 1 when OK is pressed. Any failure is ignored.
 */
final class ErrorDialogOkListener
  implements DialogInterface.OnClickListener
{
  final ErrorDialogRunnable dialogRunnable;

  ErrorDialogOkListener(ErrorDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    try
    {
      Game.glSurfaceView.setState(1);
      return;
    }
    catch (Exception e) {}
  }
}
