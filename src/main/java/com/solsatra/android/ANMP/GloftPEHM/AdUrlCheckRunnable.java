/*
 * Fills the ad URL template in server.urlTemplate with locale, game and device values, fetches it,
 * and offers each listed ad URL to server.checkAdUrl until one is accepted. Only the result
 * messages go to the activity's UI thread. The network call runs on whichever thread runs this.
 * Along the way it writes server.url and server.adAvailable.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Build;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;

import java.util.Locale;

final class AdUrlCheckRunnable
  implements Runnable
{
  final AdServer server;

  AdUrlCheckRunnable(AdServer server)
  {
    this.server = server;
  }

  public final void run()
  {
    boolean found = false;
    // Spaces are stripped from the URL later, so a model "Galaxy S5" appears as "GalaxyS5".
    String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
    String firmware = Build.VERSION.RELEASE;

    this.server.url = this.server.urlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
    this.server.url = this.server.url.replace("COUNTRY", Locale.getDefault().getCountry());
    this.server.url = this.server.url.replace("GAME_CODE", AdServer.gameCode);
    this.server.url = this.server.url.replace("ANDROIDID", Device.getAndroidId());
    this.server.url = this.server.url.replace("UDID", Device.getSerial());
    this.server.url = this.server.url.replace("HDIDFV", Device.getHDIDFV());
    this.server.url = this.server.url.replace("DEVICE_NAME", deviceName);
    this.server.url = this.server.url.replace("FIRMWARE", firmware);
    this.server.url = this.server.url.replace("GAMEVERSION", AdServer.gameVersion);
    this.server.url = this.server.url.replaceAll(" ", "");
    this.server.url += (AdServer.isPAU ? "&is_pau=1" : "&is_pau=0");

    String response = AdServer.getHttpResponse(this.server.url);

    if ((response == null) || (response.equals("")) || (response.equals("0")))
    {
      this.server.adAvailable = false;
    }
    else
    {
      this.server.adAvailable = true;
      // A reply "FREE:a|b" becomes "a|b" and then ["a", "b"]. The bar is escaped because split
      // takes a regex.
      String stripped = response.replace("FREE:", "");
      String[] adUrls = stripped.split("\\|");

      for (int i = 0; i < adUrls.length; i++)
      {
        found = this.server.checkAdUrl(adUrls[i]);
        if (found)
          break;
      }
    }

    // A null reply reports no response. An empty or "0" reply leaves found false and reports not
    // found, as does a list where no URL was accepted.
    if (response == null)
      this.server.activity.runOnUiThread(new AdUrlNoResponseRunnable(this));
    else if (!found)
      this.server.activity.runOnUiThread(new AdUrlNotFoundRunnable(this));
  }
}
