/*
 * Stores the task in the static field before executing it, so CancelLoadTrackerRunnable can reach
 * it. Each run makes a fresh task, since an AsyncTask can execute only once.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/** Runnable that creates and starts a loadTrackerTask Object */
final class StartLoadTrackerRunnable implements Runnable
{
  final Game game;

  StartLoadTrackerRunnable(Game game)
  {
    this.game = game;
  }

  public final void run()
  {
    try
    {
      Game.loadTrackerTask = this.game.new LoadTrackerTask();
      Game.loadTrackerTask.execute(new Void[0]);
    }
    catch (Exception e)
    {
    }
  }
}
