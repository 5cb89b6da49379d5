/*
 * Calls Game.showRewardInfo when run, so it can be posted to another thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class ShowRewardInfoRunnable
  implements Runnable
{
  ShowRewardInfoRunnable() {}
  
  @Override
  public final void run()
  {
    Game.showRewardInfo();
  }
}
