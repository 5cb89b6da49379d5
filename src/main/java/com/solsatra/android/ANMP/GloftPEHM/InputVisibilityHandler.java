/*
 * Handler that shows or hides the shared text input in response to messages. Message 1 configures
 * filters and input type from Game.inputMode, reveals and focuses the field, forces the keyboard
 * up and clears the text. Message 0 hides the field and the keyboard. Any other code is ignored.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
      if (Game.inputMode == Game.inputModeDefault) {
        // Default mode only replaces the filters, while email mode also switches the input type. A
        // mode matching neither keeps the filters and type from earlier calls.
        Game.inputEditText.setFilters(new InputFilter[] { new AlphanumericInputFilter() });
      } else if (Game.inputMode == Game.inputModeEmail) {
        Game.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Game.inputEditText.setFilters(new InputFilter[] { new NoSpaceInputFilter() });
      }
      // The no-suggestions flag is ORed onto the current type, so flags set by earlier messages
      // stay in place.
      Game.inputEditText.setInputType(Game.inputEditText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
      Game.inputEditText.setVisibility(View.VISIBLE);
      Game.inputEditText.requestFocus();
      Game.inputMethodManager.showSoftInput(Game.inputEditText, InputMethodManager.SHOW_FORCED);
      // The text is cleared after the keyboard is shown, on every show message.
      Game.inputEditText.setText("", TextView.BufferType.EDITABLE);
      return;
    }
    if (message.what == 0)
    {
      Game.inputEditText.setVisibility(View.GONE);
      Game.inputMethodManager.hideSoftInputFromWindow(Game.inputEditText.getWindowToken(), 0);
    }
  }
}
