package com.solsatra.android.ANMP.GloftPEHM;

final class ShowPanelRunnable
  implements Runnable
{
  ShowPanelRunnable() {}
  
  @Override
  public final void run()
  {
    // Showing the spinner marks startup done. HidePanelRunnable reverses both.
    Game.loadingSpinner.setVisibility(0);
    Game.isStartupDone = true;
  }
}
