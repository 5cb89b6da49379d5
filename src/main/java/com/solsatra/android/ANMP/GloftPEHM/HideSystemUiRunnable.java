/*
 * Above API 18, applies a fixed system UI visibility value to the game window's decor view; on
 * older versions it does nothing.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Build;

final class HideSystemUiRunnable
  implements Runnable
{
  final Game game;

  HideSystemUiRunnable(Game game)
  {
    this.game = game;
  }
  
  @Override
  public final void run()
  {
    if (Build.VERSION.SDK_INT > 18) {
      this.game.getWindow().getDecorView().setSystemUiVisibility(5894);
    }
  }
}
