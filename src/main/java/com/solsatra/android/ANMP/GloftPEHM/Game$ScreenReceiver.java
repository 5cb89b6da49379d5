/*
 * Broadcast receiver that suspends the engine's sound on every broadcast it receives.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by Game for SCREEN_OFF: the game's sound stops while the screen is off.
 */
final class Game$ScreenReceiver extends BroadcastReceiver
{
  final Game game;

  Game$ScreenReceiver(Game game)
  {
    this.game = game;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // The intent's action is not checked, so any action this is registered for suspends the sound.
    Game.nativeSuspendSound();
  }
}
