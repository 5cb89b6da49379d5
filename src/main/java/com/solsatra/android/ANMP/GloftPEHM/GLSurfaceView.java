/*
 * Hosts the game's GL rendering. It keeps the render gate "a" in step with the surface being ready
 * and with the state given to setState. The inner Renderer forwards surface events to
 * SurfaceRenderer on the GL thread. The pause and resume methods change "a" through queueEvent, so
 * the change happens on that same thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's surface: an android.opengl.GLSurfaceView whose GL thread drives a SurfaceRenderer.
 * isReady turns true once the surface has a size; a is the render gate that GameRenderer reads,
 * open while the view is ready and its state is 1 (0 holds rendering while a dialog shows).
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView
{
  public static boolean isReady = false;
  public static boolean a = false;
  /**
   * Static, so the state outlives any single view instance.
   */
  private static int state = 1;
  final SurfaceRenderer renderer;
  final android.opengl.GLSurfaceView.Renderer glRenderer = new android.opengl.GLSurfaceView.Renderer()
  {
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
      renderer.onSurfaceCreated();
    }

    public void onSurfaceChanged(GL10 gl, int w, int h)
    {
      renderer.onSurfaceChanged(w, h);
      isReady = true;
      // The gate opens here at the earliest. For example, setState(1) before the surface has a
      // size leaves "a" false until this runs.
      a = (state == 1);
    }

    public void onDrawFrame(GL10 gl)
    {
      renderer.onDrawFrame(gl);
    }
  };

  public GLSurfaceView(Context context, SurfaceRenderer renderer)
  {
    super(context);
    this.renderer = renderer;
    if (Game.isModel565)
      setEGLConfigChooser(5, 6, 5, 0, 16, 0);
    // setRenderer must come after setEGLConfigChooser, because GLSurfaceView rejects a chooser set
    // once a renderer exists.
    setRenderer(glRenderer);
  }

  public void setState(int newState)
  {
    state = newState;
    a = isReady && (newState == 1);
  }

  public void pauseRendering()
  {
    // Closes the gate on the GL thread, where GameRenderer reads it.
    queueEvent(new Runnable()
    {
      public void run()
      {
        a = false;
      }
    });
    onPause();
  }

  public void resumeRendering()
  {
    onResume();
    // Queued after onResume, so the running GL thread reopens the gate only when the surface is
    // ready and the state is 1.
    queueEvent(new Runnable()
    {
      public void run()
      {
        a = isReady && (state == 1);
      }
    });
  }

  public void refresh()
  {
    // Asks for one frame; in the default continuous mode frames are drawn anyway.
    requestRender();
  }
}
