/*
 * Background job that builds the banner and ad page URLs from templates and device data, asks the
 * banner URL which ad sources to try, and loads the first usable one into the server's web view.
 * It runs off the UI thread and posts web view work through AdUrlLoadTask and AdShowTask. It then
 * sleeps up to ten seconds, until AdWebViewClient interrupts it with the page result. All state is
 * shared through AdServer fields: adState, pageLoaded, adClosed, the two URLs and isLoading, which
 * run clears as its last step.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.os.Build;
import android.view.ViewGroup;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;

import java.util.Locale;

final class AdLoadTask implements Runnable {
	final AdServer server;
	private ViewGroup container;

	AdLoadTask(AdServer server, ViewGroup viewGroup) {
		this.server = server;
		this.container = viewGroup;
	}

	/**
	 * Returns true only when the page finished without error and the ad was not closed while
	 * waiting; any exception on the way sets adState to none and returns false.
	 */
	private boolean tryLoadAd() {
		try {
			// Starts false so that only a page finished during this attempt can set it to true.
			server.pageLoaded = false;
			// AdWebViewClient checks for this state to decide whether a finished page sets
			// pageLoaded and wakes this thread.
			server.adState = "SOLSATRA_LOADING";
			String country = Locale.getDefault().getCountry();
			server.adPageUrl = server.adPageUrl.replace("COUNTRY", country);
			// The query after the first '?' is encrypted into one data parameter, e.g.
			// base?a=1&b=2 becomes base?data=<crypt of a=1&b=2>&enc=1; a URL with no '?' makes
			// data[1] throw, and the outer catch turns that into a failed load.
			String[] data = server.adPageUrl.split("[?]");
			data[0] = data[0] + "?data=" + Encrypter.crypt(data[1]) + "&enc=1";
			// loadUrl has to run on the web view's UI thread, so it is posted instead of being
			// called from this background thread.
			server.adWebView.post(new AdUrlLoadTask(this, data[0]));
			// Waits for the page to load; the web view client interrupts this sleep when done.
			try {
				Thread.sleep(10000);
			} catch (InterruptedException ignored) {

			}
			// Reached after an interrupt or after the full timeout; a timeout leaves pageLoaded
			// false, so the attempt fails.
			if ((!server.pageLoaded) || (server.adClosed)) {
				server.adState = "none";
				return false;
			}
			// The view is shown only after a successful load, again through a post to the UI
			// thread.
			server.adWebView.post(new AdShowTask(this));
			server.adState = "SOLSATRA";
			return true;
		} catch (Exception e) {
			server.adState = "none";
		}
		return false;
	}

	/**
	 * Only the "SOLSATRA" source is loaded. Any other entry is skipped.
	 */
	private boolean loadIfSolsatra(String src) {
		if (src.equals("SOLSATRA")) {
			return tryLoadAd();
		}
		return false;
	}

	@Override
	public final void run() {
		boolean adPossible = true;
		// With isPAU set, an ad is allowed only once setPAUBooleans has set pauChecked and
		// pauAdsDisabled is false.
		if (AdServer.isPAU) {
			if (!AdServer.pauChecked) {
				AdServer.setPAUBooleans();
			}
			if ((!AdServer.pauChecked) || (AdServer.pauAdsDisabled)) {
				adPossible = false;
			}
		}
		if (adPossible) {
			// Clears a close left over from an earlier run, so a close during this load can be
			// detected.
			server.adClosed = false;
			Device.getDeviceId();
			String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
			String devicefirmware = Build.VERSION.RELEASE;
			// Each placeholder is replaced by its value and spaces are then stripped, e.g. a
			// device name Maker_Model 2 ends up as Maker_Model2 in the URL.
			server.bannerUrl = server.bannerUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
			server.bannerUrl = server.bannerUrl.replace("COUNTRY", Locale.getDefault().getCountry());
			server.bannerUrl = server.bannerUrl.replace("GAME_CODE", AdServer.gameCode);
			server.bannerUrl = server.bannerUrl.replace("ANDROIDID", Device.getAndroidId());
			server.bannerUrl = server.bannerUrl.replace("UDID", Device.getSerial());
			server.bannerUrl = server.bannerUrl.replace("HDIDFV", Device.getHDIDFV());
			server.bannerUrl = server.bannerUrl.replace("DEVICE_NAME", deviceName);
			server.bannerUrl = server.bannerUrl.replace("FIRMWARE", devicefirmware);
			server.bannerUrl = server.bannerUrl.replace("GAMEVERSION", AdServer.gameVersion);
			server.bannerUrl = server.bannerUrl.replaceAll(" ", "");
			server.bannerUrl = server.bannerUrl + (AdServer.isPAU ? "&is_pau=1" : "&is_pau=0");
			// The ad page URL gets the same substitutions plus ingamebrowser=1; tryLoadAd encrypts
			// its query later.
			server.adPageUrl = server.adPageUrlTemplate.replace("LANGUAGE", AdServer.languageCodes[AdServer.languageIndex]);
			server.adPageUrl = server.adPageUrl.replace("COUNTRY", Locale.getDefault().getCountry());
			server.adPageUrl = server.adPageUrl.replace("GAME_CODE", AdServer.gameCode);
			server.adPageUrl = server.adPageUrl.replace("ANDROIDID", Device.getAndroidId());
			server.adPageUrl = server.adPageUrl.replace("UDID", Device.getSerial());
			server.adPageUrl = server.adPageUrl.replace("HDIDFV", Device.getHDIDFV());
			server.adPageUrl = server.adPageUrl.replace("DEVICE_NAME", deviceName);
			server.adPageUrl = server.adPageUrl.replace("FIRMWARE", devicefirmware);
			server.adPageUrl = server.adPageUrl.replace("GAMEVERSION", AdServer.gameVersion);
			server.adPageUrl = server.adPageUrl.replaceAll(" ", "");
			server.adPageUrl = server.adPageUrl + (AdServer.isPAU ? "&is_pau=1" : "&is_pau=0");
			server.adPageUrl = server.adPageUrl + "&ingamebrowser=1";
			// A null response gives no source list, so no ad is tried and only isLoading is reset.
			String httpResponse = AdServer.getHttpResponse(server.bannerUrl);
			if (httpResponse != null) {
				// The response is a '|'-separated source list. "X|SOLSATRA" skips X, then tries
				// SOLSATRA.
				String[] resp = httpResponse.split("\\|");
				// Stops at the first source that loads successfully.
				for (int i = 0; (i < resp.length) && (!loadIfSolsatra(resp[i])); i++) {
				}
			}
		}
		// Reached both when an ad was allowed and when it was not.
		server.isLoading = false;
	}
}
