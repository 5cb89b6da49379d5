/*
 * Runs whenever the disclaimer dialog is canceled, including through its close button. It stores
 * firstTimeRun as false, marks the disclaimer skipped and clears the flag TextDialogRunnable set.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

/** Updates flags when the dialog is canceled */
final class FirstRunCancelListener implements DialogInterface.OnCancelListener
{
  final TextDialogRunnable owner;

  FirstRunCancelListener(TextDialogRunnable owner)
  {
    this.owner = owner;
  }

  public final void onCancel(DialogInterface dialog)
  {
    SUtils.setPreference("firstTimeRun", false, "Game");
    Game.isDisclaimerSkipped = true;
    Game.isSpecialFlag = false;
  }
}
