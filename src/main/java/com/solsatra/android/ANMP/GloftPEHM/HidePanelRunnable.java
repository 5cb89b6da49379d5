/*
 * Hides the loading spinner and clears isStartupDone; ShowPanelRunnable does the reverse.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class HidePanelRunnable
  implements Runnable
{
  HidePanelRunnable() {}
  
  @Override
  public final void run()
  {
    Game.loadingSpinner.setVisibility(View.GONE);
    Game.isStartupDone = false;
  }
}
