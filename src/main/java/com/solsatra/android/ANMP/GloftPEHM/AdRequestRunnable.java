/*
 * Builds the interstitial and ad request URLs on the shared AdServer from its templates plus
 * device, locale and game data. It then fetches the interstitial list and tries its entries in
 * turn. PAU state is checked lazily through setPAUBooleans on first use and can block the whole
 * request. The runnable overwrites interstitialsUrl and adUrl on the server. It clears
 * isRequesting when it finishes normally, so the caller can start another request.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;

import java.util.Locale;

final class AdRequestRunnable
  implements Runnable
{
  /**
   * Server whose URL fields this runnable overwrites and whose isRequesting flag it resets at the
   * end.
   */
  final AdServer server;
  /**
   * Appended verbatim after the fixed query parameters, so it must carry its own separator; null
   * adds nothing.
   */
  final String extraQuery;

  AdRequestRunnable(AdServer server, String extraQuery)
  {
    this.server = server;
    this.extraQuery = extraQuery;
  }
  
  @Override
  public final void run()
  {
    boolean allowed = false;
    // With isPAU set, ads are allowed only once the check has run and reports ads not disabled. If
    // setPAUBooleans leaves pauChecked false, nothing is requested. Without PAU, requests always
    // proceed.
    if (AdServer.isPAU)
    {
      if (!AdServer.pauChecked) {
        AdServer.setPAUBooleans();
      }
      if ((AdServer.pauChecked) && (!AdServer.pauAdsDisabled)) {
        allowed = true;
      }
    }
    else
    {
      allowed = true;
    }
    if (allowed)
    {
      Device.getDeviceId();
      String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
      String firmware = Build.VERSION.RELEASE;
      String country = Locale.getDefault().getCountry();
      // Each run starts again from the template, so parameters never stack across runs.
      // String.replace swaps every literal occurrence, and later tokens are searched in already
      // substituted text. A substituted value that contains a later token's text would therefore
      // be replaced too.
      this.server.interstitialsUrl = this.server.interstitialsUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("COUNTRY", Locale.getDefault().getCountry());
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("GAME_CODE", AdServer.gameCode);
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("ANDROIDID", Device.getDeviceId());
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("UDID", Device.getSerial());
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("HDIDFV", Device.getHDIDFV());
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("DEVICE_NAME", deviceName);
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("FIRMWARE", firmware);
      this.server.interstitialsUrl = this.server.interstitialsUrl.replace("GAMEVERSION", AdServer.gameVersion);
      // Spaces are stripped only after substitution. For example, manufacturer "ABC" and model
      // "Model 5" end up as "ABC_Model5" in the URL.
      this.server.interstitialsUrl = this.server.interstitialsUrl.replaceAll(" ", "");
      this.server.interstitialsUrl += "&interstitials=1";
      this.server.interstitialsUrl += ((AdServer.isPAU) ? "&is_pau=1" : "&is_pau=0");
      if (this.extraQuery != null) {
        this.server.interstitialsUrl += this.extraQuery;
      }
      // adUrl is likewise rebuilt from its own template. It uses different token names from the
      // interstitial template, such as "LANG", "FROM" and "UDIDPHONE".
      this.server.adUrl = this.server.adUrlTemplate;
      this.server.adUrl = this.server.adUrl.replace("VERSION", AdServer.gameVersion);
      this.server.adUrl = this.server.adUrl.replace("LANG", AdServer.languageCodes[AdServer.languageIndex]);
      this.server.adUrl = this.server.adUrl.replace("COUNTRY", country);
      this.server.adUrl = this.server.adUrl.replace("FROM", AdServer.gameCode);
      this.server.adUrl = this.server.adUrl.replace("DEVICE", deviceName);
      this.server.adUrl = this.server.adUrl.replace("FIRMWARE", firmware);
      this.server.adUrl = this.server.adUrl.replace("ANDROIDID", Device.getDeviceId());
      this.server.adUrl = this.server.adUrl.replace("UDIDPHONE", Device.getSerial());
      this.server.adUrl = this.server.adUrl.replace("HDIDFV", Device.getHDIDFV());
      this.server.adUrl = this.server.adUrl.replaceAll(" ", "");
      this.server.adUrl += ((AdServer.isPAU) ? "&is_pau=1" : "&is_pau=0");
      // Raw display size in pixels, before the height adjustments below.
      Display display = ((WindowManager)this.server.context.getSystemService("window")).getDefaultDisplay();
      int height = display.getHeight();
      int width = display.getWidth();
      // Leave room for the system bar on API 11/12 and on Kindle devices.
      if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1)) {
        // For example, an 800-pixel-tall display on API 11 or 12 is reported as 752.
        height -= 48;
      } else if (deviceName.toLowerCase().contains("kindle")) {
        // Matches on the lowercased manufacturer_model string; an 800-pixel height becomes 780.
        height -= 20;
      }
      // The size is appended to adUrl only; adUrl is built here but not fetched by this runnable.
      this.server.adUrl = (this.server.adUrl + "&width=" + width + "&height=" + height);
      // Only the interstitial URL is requested. A null response or the literal "0" means there is
      // nothing to load.
      String response = AdServer.getHttpResponse(this.server.interstitialsUrl);
      if ((response != null) && (!response.equals("0")))
      {
        // A response "INTERSTITIALS:a|b|c" yields entries a, b and c. They are tried in order,
        // stopping at the first for which tryLoadInterstitial returns true.
        String[] entries = response.replace("INTERSTITIALS:", "").split("\\|");
        for (int j = 0; (j < entries.length) && (!this.server.tryLoadInterstitial(entries[j])); j++) {}
      }
    }
    // Also reached when ads were not allowed, so a blocked PAU check still frees the server for
    // the next request.
    this.server.isRequesting = false;
  }
}
