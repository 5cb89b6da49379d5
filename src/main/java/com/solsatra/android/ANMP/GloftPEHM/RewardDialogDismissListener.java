/*
 * Attached by RewardDialogRunnable as the reward dialog's dismiss listener, the one callback that
 * every way of closing reaches; a null Game.glSurfaceView throws inside the try and is dropped.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/**
 * Dismiss also fires after OK or cancel, so setState(1) can run more than once per dialog.
 */
final class RewardDialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final RewardDialogRunnable dialogRunnable;

  RewardDialogDismissListener(RewardDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    try
    {
      Game.glSurfaceView.setState(1);
      return;
    }
    catch (Exception e) {}
  }
}
