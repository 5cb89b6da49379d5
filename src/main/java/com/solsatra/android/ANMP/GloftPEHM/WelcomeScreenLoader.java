/*
 * Runnable that downloads one welcome screen page to external storage for each comma-separated id,
 * so CachedWelcomeLauncher can open it later. It holds the shared static downloadInProgress flag
 * for its whole run. It also writes the screen size, web view size, language index and last built
 * URL into SplashScreenActivity statics. Each URL is filled from a template with device and locale
 * data, then given size, id and flag parameters, and its query is encrypted before the download.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.net.MalformedURLException;
import java.util.Locale;

final class WelcomeScreenLoader implements Runnable {
	final String idList;
	final int languageIndex;

	WelcomeScreenLoader(int index, String id) {
		this.languageIndex = index;
		this.idList = id;
	}

	@Override
	public final void run() {
		// For each Welcome Screen ID in idList, we create the actual URL, download
		// the screen and store it for later use.

		// One loader at a time takes the flag, so two loaders cannot both see it clear.
		synchronized (WelcomeScreenLoader.class) {
			// CachedWelcomeLauncher reads this flag without taking the lock, so the lock only
			// orders loaders among themselves.
			if (SplashScreenActivity.downloadInProgress) {
				while (SplashScreenActivity.downloadInProgress) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
					}
				}
			}
			SplashScreenActivity.downloadInProgress = true;
		}

		SplashScreenActivity.languageIndex = this.languageIndex;
		// An index out of range, such as -1 or languageCodes.length, falls back to 0.
		if ((SplashScreenActivity.languageIndex < 0) || (SplashScreenActivity.languageIndex >= SplashScreenActivity.languageCodes.length)) {
			SplashScreenActivity.languageIndex = 0;
		}

		// Spaces are removed before splitting, e.g. "a, b" gives the ids a and b.
		String[] ids = this.idList.replaceAll(" ", "").split(",");
		for (String id : ids) {
			Device.getDeviceId();
			String country = Locale.getDefault().getCountry();
			String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
			String firmware = Build.VERSION.RELEASE;

			WindowManager windowManager = (WindowManager) SUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();

			SplashScreenActivity.screenHeight = display.getHeight();
			SplashScreenActivity.screenWidth = display.getWidth();
			// The casts truncate, e.g. a 1280x720 screen gives a 1024 by 601 web view.
			SplashScreenActivity.webViewWidth = (int) (SplashScreenActivity.screenWidth * 0.8);
			SplashScreenActivity.webViewHeight = (int) (SplashScreenActivity.screenHeight * 0.835);

			// Spaces are stripped from the whole URL after substitution, including those inside
			// the device name.
			SplashScreenActivity.welcomeUrl = SplashScreenActivity.welcomeUrlTemplate.replace("VERSION", "2.3.3").replace("LANG",
					SplashScreenActivity.languageCodes[SplashScreenActivity.languageIndex]).replace("COUNTRY", country)
					.replace("FROM", "PEHM").replace("DEVICE", deviceName).replace("FIRMWARE", firmware)
					.replace("ANDROIDID", Device.getAndroidId()).replace("UDIDPHONE", Device.getSerial())
					.replace("HDIDFV", Device.getHDIDFV()).replaceAll(" ", "");
			SplashScreenActivity.welcomeUrl += "&width=" + SplashScreenActivity.webViewWidth;
			SplashScreenActivity.welcomeUrl += "&height=" + SplashScreenActivity.webViewHeight;
			SplashScreenActivity.welcomeUrl += "&id=" + id;
			SplashScreenActivity.welcomeUrl += "&dl=1";
			SplashScreenActivity.welcomeUrl += "&ingamebrowser=1";

			SplashScreenActivity.welcomeUrl += SplashScreenActivity.isPAU
					? "&is_pau=1"
					: "&is_pau=0";

			// As in AdLoadTask, everything after the first '?' is encrypted into the data
			// parameter.
			String[] urlParts = SplashScreenActivity.welcomeUrl.split("[?]");
			SplashScreenActivity.welcomeUrl = urlParts[0] + "?data=" + Encrypter.crypt(urlParts[1]) + "&enc=1";

			// Without mounted storage this id is skipped; the folder layout matches the one
			// CachedWelcomeLauncher reads.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String folder;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					folder = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + id + "/"
							+ SplashScreenActivity.languageCodes[SplashScreenActivity.languageIndex];
				} else {
					folder = Environment.getDownloadCacheDirectory() + "/WelcomeScreens/PEHM/" + id + "/"
							+ SplashScreenActivity.languageCodes[SplashScreenActivity.languageIndex];
				}

				try {
					// Download failures are swallowed, so the loop moves on to the next id.
					SplashScreenActivity.downloadFile(SplashScreenActivity.welcomeUrl, folder, "welcome.html");
				} catch (MalformedURLException ignored) {

				} catch (Exception ignored) {

				}
			}
		}
		// Released after the last id, so waiting launchers and loaders can go on.
		SplashScreenActivity.downloadInProgress = false;
	}
}
