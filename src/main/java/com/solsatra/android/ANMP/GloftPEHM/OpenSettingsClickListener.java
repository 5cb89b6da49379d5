/*
 * Positive-button handler for the permission dialog. It records 2 in the owning Game's
 * dialogResponded field and then opens this app's details page in system settings.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenSettingsClickListener
  implements DialogInterface.OnClickListener
{
  final PermissionDialogRunnable dialogRunnable;

  OpenSettingsClickListener(PermissionDialogRunnable dialogRunnable)
  {
    this.dialogRunnable = dialogRunnable;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.dialogRunnable.game.dialogResponded = 2;
    try
    {
      Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      // The package name is fixed in the URI, so it must be changed here if the app's package
      // changes.
      detailsIntent.setData(Uri.parse("package:com.solsatra.android.ANMP.GloftPEHM"));
      detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Game.currentActivity.startActivity(detailsIntent);
      return;
    }
    catch (Exception e)
    {
      // If the details screen cannot be started, this falls back to the general application
      // settings list. The fallback has no catch of its own, so a failure here propagates to the
      // caller.
      Intent settingsIntent = new Intent("android.settings.APPLICATION_SETTINGS");
      settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Game.currentActivity.startActivity(settingsIntent);
    }
  }
}
