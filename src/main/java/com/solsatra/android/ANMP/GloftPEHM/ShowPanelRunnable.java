/*
 * Shows the loading spinner and sets isStartupDone; HidePanelRunnable reverses both.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class ShowPanelRunnable
  implements Runnable
{
  ShowPanelRunnable() {}
  
  @Override
  public final void run()
  {
    Game.loadingSpinner.setVisibility(View.VISIBLE);
    Game.isStartupDone = true;
  }
}
