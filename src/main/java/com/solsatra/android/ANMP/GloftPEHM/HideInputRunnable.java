/*
 * Resets keyboardOpenState to 0, hides the shared input field and closes the soft keyboard tied to
 * its window.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class HideInputRunnable
  implements Runnable
{
  HideInputRunnable() {}
  
  @Override
  public final void run()
  {
    Game.keyboardOpenState = 0;
    Game.inputEditText.setVisibility(View.GONE);
    Game.inputMethodManager.hideSoftInputFromWindow(Game.inputEditText.getWindowToken(), 0);
  }
}
