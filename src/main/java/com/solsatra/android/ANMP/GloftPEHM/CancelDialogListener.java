/*
 * Button handler that only cancels its own dialog, which also fires any cancel listener set on it.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  CancelDialogListener() {}
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
