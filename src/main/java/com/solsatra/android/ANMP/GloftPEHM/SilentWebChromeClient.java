/*
 * Returning true from onConsoleMessage marks every page console message as handled, so the WebView
 * does not log it.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SilentWebChromeClient extends WebChromeClient
{
  final IGPFreemiumActivity activity;

  SilentWebChromeClient(IGPFreemiumActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onConsoleMessage(ConsoleMessage message)
  {
    return true;
  }
}
