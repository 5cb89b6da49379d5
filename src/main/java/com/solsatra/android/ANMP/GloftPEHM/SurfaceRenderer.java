/*
 * Callbacks for surface creation, for each size change with its width and height, and for each
 * frame drawn with its GL10 handle.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import javax.microedition.khronos.opengles.GL10;

/**
 * What GLSurfaceView drives on its GL thread.
 */
public interface SurfaceRenderer
{
  void onSurfaceCreated();

  void onSurfaceChanged(int w, int h);

  void onDrawFrame(GL10 gl);
}
