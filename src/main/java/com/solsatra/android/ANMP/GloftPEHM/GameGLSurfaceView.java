/*
 * The game's GL surface view, built around a GameRenderer for the given Game.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * The game's view: a GLSurfaceView that renders the engine through GameRenderer. Each time it
 * resumes after a free-cash offer was shown, DelayedResetRunnable allows the next offer.
 */
public class GameGLSurfaceView extends GLSurfaceView
{
  public boolean isTabletDevice = false;

  public GameGLSurfaceView(Game game)
  {
    super(game, new GameRenderer(game));
  }

  @Override
  public void resumeRendering()
  {
    super.resumeRendering();
    // The check runs after the base resume, and the reset is started on its own thread so that
    // resuming does not wait for it.
    if (Game.isFreeCashShown)
      new Thread(new DelayedResetRunnable(this)).start();
  }

  /**
   * Lets the engine's sound play again when the game comes back from a video.
   */
  public static void callNativeResume()
  {
    Game.nativeResumeSound();
  }
}
