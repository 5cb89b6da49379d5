/*
 * Requests the rating URL with spaces removed; the response and any exception are ignored.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class HttpPingRunnable
  implements Runnable
{
  HttpPingRunnable() {}
  
  @Override
  public final void run()
  {
    try
    {
      Game.getHttpResponse(Game.ratingUrl.replace(" ", "")).equals("");
      return;
    }
    catch (Exception e) {}
  }
}
