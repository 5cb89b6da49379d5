/*
 * Builds a URL from Game's template, with the redirect server substituted and passed through
 * buildFacebookURL. It encrypts the query string and fires a one-off GET whose status is read and
 * then dropped. Any failure is printed and ignored, including a URL without "?", where parts[1] is
 * out of range.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;

import java.net.HttpURLConnection;
import java.net.URL;

final class EncryptedHttpGetRunnable
  implements Runnable
{
  EncryptedHttpGetRunnable() {}
  
  // Sends the query part of the URL encrypted as a single "data" parameter.
  @Override
  public final void run()
  {
    try
    {
      String url = Game.buildFacebookURL(Game.facebookUrlTemplate.replace("http://redirect.example", Game.redirectServer()));
      // For example, "host/p?a=1&b=2" gives parts "host/p" and "a=1&b=2". Text after a second "?"
      // would not be in parts[1].
      String[] parts = url.split("[?]");
      String encrypted = Encrypter.crypt(parts[1]);
      String requestUrl = parts[0] + "?data=" + encrypted + "&enc=1";
      HttpURLConnection connection = (HttpURLConnection)new URL(requestUrl).openConnection();
      connection.setConnectTimeout(1500);
      connection.setRequestMethod("GET");
      connection.setRequestProperty("Connection", "close");
      // Reading the response code makes the request actually go out. The 1500 ms limit bounds only
      // connecting, not reading.
      connection.getResponseCode();
      connection.disconnect();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
