/*
 * Works only when the device has a camera. The first time, it starts the asynchronous InitQCARTask
 * and the orientation listener. Once Vuforia is initialised, a later run deinitialises it and
 * calls initCamera instead.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.vuforia.Vuforia;

final class VuforiaInitRunnable
  implements Runnable
{
  final Game game;

  VuforiaInitRunnable(Game game)
  {
    this.game = game;
  }
  
  @Override
  public final void run()
  {
    if ((Game.hasCamera) && (!Vuforia.isInitialized()))
    {
      try
      {
        // A new task object is created on each run; any exception while starting it or the
        // listener is swallowed.
        this.game.vuforiaInitTask = this.game.new InitQCARTask();
        this.game.vuforiaInitTask.execute(new Void[0]);
        Game.enableOrientationListener();
      }
      catch (Exception e) {}
    }
    else if (Game.hasCamera)
    {
      // An initialised SDK is shut down and started again.
      Vuforia.deinit();
      this.game.initCamera();
    }
  }
}
