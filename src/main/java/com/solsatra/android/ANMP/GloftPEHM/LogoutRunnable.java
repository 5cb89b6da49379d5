/*
 * Calls Game.Logout when run, so the logout can be posted to another thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class LogoutRunnable
  implements Runnable
{
  LogoutRunnable() {}
  
  @Override
  public final void run()
  {
    Game.Logout();
  }
}
