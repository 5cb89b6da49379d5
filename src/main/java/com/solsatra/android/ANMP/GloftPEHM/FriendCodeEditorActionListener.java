/*
 * On any editor action, hands the typed text to native friend-code handling, clears
 * isTextWatcherAdded and hides the keyboard.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.KeyEvent;
import android.widget.TextView;

final class FriendCodeEditorActionListener
  implements TextView.OnEditorActionListener
{
  final Game game;

  FriendCodeEditorActionListener(Game game)
  {
    this.game = game;
  }
  
  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    Game.isTextWatcherAdded = false;
    Game.nativeShowFriendCode(Game.inputEditText.getText().toString());
    Game.HideSoftKeyboard();
    // Returns true for every actionId, so the action is always consumed.
    return true;
  }
}
