/*
 * Copies the shared Game.clipboardText to the system clipboard using the older text-only
 * ClipboardManager.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.text.ClipboardManager;

final class CopyToClipboardRunnable
  implements Runnable
{
  CopyToClipboardRunnable() {}
  
  @Override
  public final void run()
  {
    ((ClipboardManager)Game.currentActivity.getSystemService("clipboard")).setText(Game.clipboardText);
  }
}
