/*
 * Cancels the shared Game.loadTrackerTask, interrupting it if it is running, and clears the field.
 * Any exception is swallowed.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.AsyncTask;

/** Runnable that cancels the load tracker task */
final class CancelLoadTrackerRunnable implements Runnable
{
  final Game game;

  CancelLoadTrackerRunnable(Game game)
  {
    this.game = game;
  }

  public final void run()
  {
    try
    {
      // A task that has already finished stays in the field untouched.
      if ((Game.loadTrackerTask != null) && (Game.loadTrackerTask.getStatus() != AsyncTask.Status.FINISHED))
      {
        Game.loadTrackerTask.cancel(true);
        Game.loadTrackerTask = null;
      }
    }
    catch (Exception e)
    {
    }
  }
}
