/*
 * On the back key, the input field submits its text just as the editor action does.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.KeyEvent;
import android.view.View;

final class FriendCodeKeyListener
  implements View.OnKeyListener
{
  final Game game;

  FriendCodeKeyListener(Game game)
  {
    this.game = game;
  }
  
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // The key action is not checked, so both the down and the up event match. Other keys return
    // false and get normal handling.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      Game.isTextWatcherAdded = false;
      Game.nativeShowFriendCode(Game.inputEditText.getText().toString());
      Game.HideSoftKeyboard();
      return true;
    }
    return false;
  }
}
