/*
 * Bridges a GL surface to native rendering code: onSurfaceCreated and onSurfaceChanged forward
 * surface events to Vuforia when Game.hasCamera is set, onSurfaceChanged runs the native setup
 * once on its first call, and onDrawFrame then draws through nativeRender on each frame. All state
 * lives in static fields, so every instance shares it and other code reads it through IsRendered.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;

import com.vuforia.Vuforia;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer
  implements SurfaceRenderer
{
  public static Context context = null;
  public static boolean rendering = false;
  public static boolean rendered = false;
  public static boolean initialized = false;
   public static int smallerSize;
   public static int largerSize;

  public GameRenderer(Context context)
  {
    GameRenderer.context = context;
  }

  public static boolean IsRendered()
  {
    return rendered;
  }

   private static native void nativeDestroy();

   private static native void nativeInit(int manufacture, int largerSize, int smallerSize, String currentVersionString, int defaultLanguage, int OGLESType);
  private static native void nativeRender();
  private static native void nativeResize(int w, int h);
  private static void onSurfaceLost() {
  }

@Override
  public final void onSurfaceCreated() {
    if (Game.hasCamera)
      Vuforia.onSurfaceCreated();
  }

@Override
  public final void onSurfaceChanged(int w, int h) {
    // For w=720 and h=1280 the swap below gives largerSize 1280 and smallerSize 720, while
    // nativeResize still receives the unswapped w and h.
    largerSize = w;
    smallerSize = h;
    // keep the larger dimension in largerSize
    if (largerSize < smallerSize) {
      int temp = smallerSize;
      smallerSize = largerSize;
      largerSize = temp;
    }
    // Setup runs only on the first surface change; later changes only resize.
    if (!initialized) {
      Game.GetPhoneInfo();
      Game.nativeInit();
      nativeInit(Game.getManufacture(), largerSize, smallerSize, Game.appVersionName, 0, 0);
      initialized = true;
    }
    nativeResize(w, h);
    if (Game.hasCamera)
      Vuforia.onSurfaceChanged(w, h);
  }

@Override
  public final void onDrawFrame(GL10 gl) {
    if (Game.getShouldClearOpenGL())
      gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    // If any of these conditions is false, no native frame is drawn and the thread sleeps 200 ms,
    // which slows the loop until rendering can start.
    if ((initialized) && (!Game.isSpecialFlag) && (GLSurfaceView.a)) {
      rendering = false;
      nativeRender();
      if (!rendered)
        rendered = true;
      rendering = true;
    } else {
       gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
      try
       {
         Thread.sleep(200L);
       }
      catch (Exception e)
       {
      }
    }
  }
}
