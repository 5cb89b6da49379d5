/*
 * Fills the same placeholders as AdUrlCheckRunnable, stores the URL in server.url and fetches it.
 * It only records in server.adAvailable whether the reply had content. No ad URL is checked and
 * nothing is posted to the UI thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Build;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;

import java.util.Locale;

/** Builds the ad request url and checks whether the server has an ad */
final class AdUrlFetcher implements Runnable {
  final AdServer server;

  AdUrlFetcher(AdServer server) {
    this.server = server;
  }

  public final void run() {
    String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
    String firmware = Build.VERSION.RELEASE;

    server.url = server.urlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
    server.url = server.url.replace("COUNTRY", Locale.getDefault().getCountry());
    server.url = server.url.replace("GAME_CODE", AdServer.gameCode);
    server.url = server.url.replace("ANDROIDID", Device.getAndroidId());
    server.url = server.url.replace("UDID", Device.getSerial());
    server.url = server.url.replace("HDIDFV", Device.getHDIDFV());
    server.url = server.url.replace("DEVICE_NAME", deviceName);
    server.url = server.url.replace("FIRMWARE", firmware);
    server.url = server.url.replace("GAMEVERSION", AdServer.gameVersion);
    // Every space is removed before the pau flag is appended, including spaces in the substituted
    // device name and firmware.
    server.url = server.url.replaceAll(" ", "");
    server.url = server.url + (AdServer.isPAU ? "&is_pau=1" : "&is_pau=0");

    String response = AdServer.getHttpResponse(server.url);

    // Null, empty and "0" replies all count as no ad.
    if (response == null || response.equals("") || response.equals("0")) {
      server.adAvailable = false;
    } else {
      server.adAvailable = true;
    }
  }
}
