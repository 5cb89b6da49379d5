/*
 * Keeps an inserted chunk only when every character is 0-9 or a-z. Returning "" drops the whole
 * chunk, and null keeps it as typed.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filter that accepts only digits and lowercase letters */
final class AlphanumericInputFilter implements InputFilter
{
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    // The check is on the text before the edit. At nine characters every insertion is refused, yet
    // deletions still work, since their replacement is empty anyway.
    if (dest.length() > 8)
      return "";

    for (int i = start; i < end; i++)
    {
      if ((source.charAt(i) >= '0') && (source.charAt(i) <= '9'))
        continue;

      if ((source.charAt(i) < 'a') || (source.charAt(i) > 'z'))
        return "";
    }

    return null;
  }
}
