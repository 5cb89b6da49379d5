/*
 * Sleeps on the thread that runs it, then posts view work to the main layout's thread. The overlay
 * button is added for any page other than the home page, and the panel for the home page. Each
 * added flag is set before posting, so later runs do not queue the same view again.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class DelayedOverlayTask
  implements Runnable
{
  final GLiveMain.PortalWebViewClient client;

  DelayedOverlayTask(GLiveMain.PortalWebViewClient client)
  {
    this.client = client;
  }
  
  // Waits briefly, then adds the overlay views for the shown page only once.
  @Override
  public final void run()
  {
    try
    {
      // Blocks the calling thread for 500 ms; an interrupt or other exception ends the wait early
      // and the code carries on.
      Thread.sleep(500L);
    }
    catch (Exception e) {}
    if (!GLiveMain.currentPage.equals(GLiveMain.homePage))
    {
      if (!GLiveMain.overlayButtonAdded)
      {
        GLiveMain.overlayButtonAdded = true;
        GLiveMain.mainLayout.post(new AddOverlayButtonRunnable(this));
      }
    }
    else {
      if (!GLiveMain.overlayPanelAdded)
      {
        GLiveMain.overlayPanelAdded = true;
        GLiveMain.mainLayout.post(new AddOverlayPanelRunnable(this));
      }
    }
  }
}
