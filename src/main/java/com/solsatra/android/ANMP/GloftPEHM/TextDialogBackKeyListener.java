/*
 * Key listener that TextDialogRunnable sets on its dialog: back or search cancels rather than
 * dismisses, so the dialog's cancel listener runs if one is set. Other keys get false and go on to
 * the dialog's normal handling.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** closes the dialog when the user presses the back or search key */
final class TextDialogBackKeyListener implements DialogInterface.OnKeyListener
{
  final TextDialogRunnable owner;

  TextDialogBackKeyListener(TextDialogRunnable owner)
  {
    this.owner = owner;
  }

  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    boolean handled;
    // Repeated events of a held key are returned unhandled.
    if (((keyCode != KeyEvent.KEYCODE_SEARCH) && (keyCode != KeyEvent.KEYCODE_BACK)) || (event.getRepeatCount() != 0))
    {
      handled = false;
    }
    else
    {
      dialog.cancel();
      // Returning true keeps the dialog from handling the key itself.
      handled = true;
    }
    return handled;
  }
}
