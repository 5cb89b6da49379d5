/*
 * Pauses the GL view, then shows Game.popupMessage in a dialog the back key can't close. Its one
 * button resumes rendering.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.AlertDialog;

/** Pauses rendering and shows a non-cancelable message dialog */
final class NonCancelableDialogRunnable implements Runnable
{
  public final void run()
  {
    try
    {
      Game.glSurfaceView.pauseRendering();
      new AlertDialog.Builder(Game.currentActivity).setCancelable(false).setMessage(Game.popupMessage).setPositiveButton(Game.disclaimerButton, new NonCancelableDialogOkListener(this)).create().show();
    }
    catch (Exception e)
    {
    }
  }
}
