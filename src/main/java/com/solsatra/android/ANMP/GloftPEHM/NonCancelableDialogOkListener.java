package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** Positive button listener; closes the dialog and resumes rendering */
final class NonCancelableDialogOkListener implements DialogInterface.OnClickListener
{
  final NonCancelableDialogRunnable owner;

  NonCancelableDialogOkListener(NonCancelableDialogRunnable owner)
  {
    this.owner = owner;
  }

  /**
   * The click dismisses this dialog, its only way out, and rendering goes on.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    Game.glSurfaceView.resumeRendering();
  }
}
