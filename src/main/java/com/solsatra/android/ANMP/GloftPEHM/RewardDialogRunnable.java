/*
 * Shows a one-button dialog titled Game.rewardTitle with the text Game.rewardMessage over
 * Game.currentActivity, and wires its OK, cancel and dismiss listeners to this runnable. It builds
 * and shows a dialog, so it belongs on the UI thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;

final class RewardDialogRunnable
  implements Runnable
{
  RewardDialogRunnable() {}
  
  @Override
  public final void run()
  {
    try
    {
      // The surface is held in state 0 while the dialog is up. Each close listener puts it back to
      // 1.
      Game.glSurfaceView.setState(0);
      Game.glSurfaceView.refresh();
      AlertDialog dialog = new AlertDialog.Builder(Game.currentActivity).setTitle(Game.rewardTitle).setMessage(Game.rewardMessage).setPositiveButton("OK", new RewardDialogOkListener(this)).create();
      dialog.setOnCancelListener(new RewardDialogCancelListener(this));
      // OK, cancel and dismiss all restore state 1, so every way out of the dialog resumes the
      // surface.
      dialog.setOnDismissListener(new RewardDialogDismissListener(this));
      // When Game.currentActivity is null or already finished, building or showing throws, and the
      // catch below restores state 1.
      dialog.show();
      return;
    }
    catch (Exception e)
    {
      // The dialog did not show, so no close listener will put the surface back.
      if (Game.glSurfaceView != null) {
        Game.glSurfaceView.setState(1);
      }
    }
  }
}
