/*
 * Calls Game.ShowErrorDialog when run, so it can be posted to another thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class ShowErrorDialogRunnable
  implements Runnable
{
  ShowErrorDialogRunnable() {}
  
  @Override
  public final void run()
  {
    Game.ShowErrorDialog();
  }
}
