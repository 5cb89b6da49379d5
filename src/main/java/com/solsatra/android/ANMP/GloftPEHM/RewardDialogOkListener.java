/*
 * Passed by RewardDialogRunnable as the listener of the dialog's OK button; after the click the
 * dialog dismisses itself, so the dismiss listener sets state 1 again.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/**
 * Puts the surface back to state 1 when OK is pressed. Any failure is ignored.
 */
final class RewardDialogOkListener
  implements DialogInterface.OnClickListener
{
  final RewardDialogRunnable dialogRunnable;

  RewardDialogOkListener(RewardDialogRunnable dialogRunnable)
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
