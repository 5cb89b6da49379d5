package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

/** Opens the location settings */
final class OpenSettingsClickListener2 implements DialogInterface.OnClickListener
{
  final ConfirmDialogRunnable owner;

  OpenSettingsClickListener2(ConfirmDialogRunnable owner)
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
