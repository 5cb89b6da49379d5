/*
 * Runs on the layout's thread after DelayedOverlayTask posts it. It adds the overlay panel and its
 * text view at the right edge, vertically centred.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.widget.RelativeLayout;

final class AddOverlayPanelRunnable
  implements Runnable
{
  final DelayedOverlayTask task;

  AddOverlayPanelRunnable(DelayedOverlayTask task)
  {
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    // One params object serves both views, so the text sits exactly over the panel at the scaled
    // 122×45 size.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(122.0F * GLiveMain.widthScale), (int)(45.0F * GLiveMain.heightScale));
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    GLiveMain.mainLayout.addView(GLiveMain.overlayPanel, layoutParams);
    // Added after the panel, so the text draws above it.
    GLiveMain.mainLayout.addView(GLiveMain.overlayPanelText, layoutParams);
  }
}
