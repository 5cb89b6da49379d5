package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.widget.TextView;

final class InputVisibilityHandler
  extends Handler
{
  final Game game;

  InputVisibilityHandler(Game game)
  {
    this.game = game;
  }
  
  // Message 1 shows the text input with the soft keyboard, message 0 hides both.
  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 1)
    {
      // Mode 0 does not reset the input type, so after an email entry it keeps the email
      // keyboard.
      if (Game.inputMode == Game.inputModeDefault) {
        Game.inputEditText.setFilters(new InputFilter[] { new AlphanumericInputFilter() });
      } else if (Game.inputMode == Game.inputModeEmail) {
        // 33 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
        Game.inputEditText.setInputType(33);
        Game.inputEditText.setFilters(new InputFilter[] { new NoSpaceInputFilter() });
      }
      // 524288 is InputType TYPE_TEXT_FLAG_NO_SUGGESTIONS, added to the mode's type.
      Game.inputEditText.setInputType(Game.inputEditText.getInputType() | 524288);
      Game.inputEditText.setVisibility(0);
      Game.inputEditText.requestFocus();
      // Flag 2 is SHOW_FORCED.
      Game.inputMethodManager.showSoftInput(Game.inputEditText, 2);
      // The text is cleared after the keyboard opens, so each show starts empty.
      Game.inputEditText.setText("", TextView.BufferType.EDITABLE);
      return;
    }
    // Any other message value is ignored.
    if (message.what == 0)
    {
      // 8 is View.GONE.
      Game.inputEditText.setVisibility(8);
      Game.inputMethodManager.hideSoftInputFromWindow(Game.inputEditText.getWindowToken(), 0);
    }
  }
}
