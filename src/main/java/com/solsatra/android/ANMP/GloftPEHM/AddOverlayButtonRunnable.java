/*
 * Runs on the main layout's thread after DelayedOverlayTask posts it. It adds the shared overlay
 * button at the right edge, vertically centred.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.widget.RelativeLayout;

final class AddOverlayButtonRunnable
  implements Runnable
{
  final DelayedOverlayTask task;

  AddOverlayButtonRunnable(DelayedOverlayTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    // Base size 45×40 scaled and truncated; for example, a widthScale of 1.5 gives a width of 67.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(45.0F * GLiveMain.widthScale), (int)(40.0F * GLiveMain.heightScale));
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    GLiveMain.mainLayout.addView(GLiveMain.overlayButton, layoutParams);
  }
}
