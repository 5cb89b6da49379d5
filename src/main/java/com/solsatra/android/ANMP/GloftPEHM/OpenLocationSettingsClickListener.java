/*
 * Dialog click listener that opens the location settings through Game; the owner and the which
 * argument are not read.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** Opens the location settings */
final class OpenLocationSettingsClickListener implements DialogInterface.OnClickListener
{
  final ConfirmDialogRunnable owner;

  OpenLocationSettingsClickListener(ConfirmDialogRunnable owner)
  {
    this.owner = owner;
  }

  /**
   * Bound to the negative button; the dialog closes on its own after the click.
   */
  public final void onClick(DialogInterface dialog, int which)
  {
    Game.OpenSettingLocation();
  }
}
