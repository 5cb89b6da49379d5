/*
 * Attached by RewardDialogRunnable as the reward dialog's cancel listener; when Game.glSurfaceView
 * is null, the call throws inside the try and is dropped.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/**
 * Puts the surface back to state 1 when the dialog is cancelled. Any failure is ignored.
 */
final class RewardDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final RewardDialogRunnable dialogRunnable;

  RewardDialogCancelListener(RewardDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    try
    {
      // This is the same state the runnable restores when the dialog fails to show.
      Game.glSurfaceView.setState(1);
      return;
    }
    catch (Exception e) {}
  }
}
