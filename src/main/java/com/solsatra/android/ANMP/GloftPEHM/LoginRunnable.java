/*
 * Calls Game.Login when run, so the login can be posted to another thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class LoginRunnable
  implements Runnable
{
  LoginRunnable() {}
  
  @Override
  public final void run()
  {
    Game.Login();
  }
}
