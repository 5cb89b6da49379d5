/*
 * Blocks its thread for two seconds, then clears Game.isFreeCashShown. If the sleep is
 * interrupted, the flag is cleared early.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class DelayedResetRunnable implements Runnable
{
  final GameGLSurfaceView view;

  DelayedResetRunnable(GameGLSurfaceView view)
  {
    this.view = view;
  }

  public final void run()
  {
    try
    {
      Thread.sleep(2000L);
    }
    catch (Exception e)
    {
    }
    Game.isFreeCashShown = false;
  }
}
