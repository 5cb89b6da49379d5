package com.solsatra.android.ANMP.GloftPEHM;

final class HidePanelRunnable
  implements Runnable
{
  HidePanelRunnable() {}
  
  @Override
  public final void run()
  {
    // Hides the spinner with GONE and clears the startup flag, undoing ShowPanelRunnable.
    Game.loadingSpinner.setVisibility(8);
    Game.isStartupDone = false;
  }
}
