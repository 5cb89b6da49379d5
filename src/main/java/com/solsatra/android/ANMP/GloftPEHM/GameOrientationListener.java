/*
 * Calls Game.updateOrientationStatus on every orientation reading and ignores the angle. Readings
 * arrive at the normal sensor rate once the listener is enabled.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

final class GameOrientationListener extends OrientationEventListener
{
  final Game game;

  GameOrientationListener(Game game, Context context, int rate)
  {
    super(context, SensorManager.SENSOR_DELAY_NORMAL);
    this.game = game;
  }

  public final void onOrientationChanged(int orientation)
  {
    Game.updateOrientationStatus();
  }
}
