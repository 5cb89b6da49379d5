/*
 * After each edit, passes the full text of Game.inputEditText to the native handler for the
 * current Game.inputMode. The edited buffer itself is not read.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.text.Editable;
import android.text.TextWatcher;

/** When the text field is changed it calls the corresponding feedback */
final class InputTextWatcher implements TextWatcher
{
  final Game game;

  InputTextWatcher(Game game)
  {
    this.game = game;
  }

  public final void afterTextChanged(Editable editable)
  {
    if (Game.inputMode == Game.inputModeEmail)
    {
      Game.nativeShowParentEmail(Game.inputEditText.getText().toString());
      return;
    }

    if (Game.inputMode == Game.inputModeDefault)
    {
      // Only text up to nine characters is reported, so a tenth character causes no call. The flag
      // is set on every report.
      if (Game.inputEditText.length() <= 9)
      {
        Game.isTextWatcherAdded = true;
        Game.nativeShowFriendCode(Game.inputEditText.getText().toString());
      }
      return;
    }

    if (Game.inputMode == Game.inputModeOther)
    {
      // An empty field is never reported in this mode.
      if (Game.inputEditText.length() != 0)
      {
        Game.nativeShowGiftCode(Game.inputEditText.getText().toString());
        return;
      }
    }
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
