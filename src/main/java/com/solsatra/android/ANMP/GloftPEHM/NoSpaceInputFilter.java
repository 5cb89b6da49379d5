/*
 * Refuses any inserted chunk that contains a space, so a pasted "a b" is dropped whole.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filter that accept all characters except a space */
final class NoSpaceInputFilter implements InputFilter
{
  public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
  {
    // Only the existing length counts: with 64 characters present, a 10-character paste still
    // gives 74.
    if (dest.length() > 64)
      return "";

    for (int i = start; i < end; i++)
    {
      if (source.charAt(i) == ' ')
        return "";
    }

    return null;
  }
}
