/*
 * Runnable that waits for any welcome screen download to finish, fetches the screen when isWSReady
 * reports it missing, and then starts SplashScreenActivity with the cached welcome.html. It
 * coordinates with WelcomeScreenLoader only through the static downloadInProgress flag, which it
 * polls every 50 or 100 ms. It clears launchPending when done.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.io.File;

final class CachedWelcomeLauncher implements Runnable {
	final String idList;
	final int languageIndex;

	CachedWelcomeLauncher(String id, int index) {
		this.idList = id;
		this.languageIndex = index;
	}

	@Override
	public final void run() {
		// Downloads the welcome screen if it isn't cached yet, then opens
		// SplashScreenActivity with the cached file if it exists.

		if (SplashScreenActivity.downloadInProgress) {
			while (SplashScreenActivity.downloadInProgress) {
				try {
					Thread.sleep(50);
				} catch (Exception e) {
				}
			}
		}

		if (SplashScreenActivity.isWSReady(this.idList, this.languageIndex) == 0) {
			// Returns 0 if the welcome screen wasn't cached
			SplashScreenActivity.downloadWS(this.idList, this.languageIndex);
			// Sleeps 100 ms before it first reads the flag, then keeps polling until the download
			// is over.
			do {
				try {
					Thread.sleep(100);
				} catch (Exception e) {
				}
			} while (SplashScreenActivity.downloadInProgress);
		}

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String pageDir;
			// This path must match the folder WelcomeScreenLoader writes to, or a downloaded file
			// is never found.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				pageDir = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + this.idList + "/"
						+ SplashScreenActivity.languageCodes[this.languageIndex];
			} else {
				pageDir = Environment.getDownloadCacheDirectory() + "/WelcomeScreens/PEHM/" + this.idList + "/"
						+ SplashScreenActivity.languageCodes[this.languageIndex];
			}
			File welcomeFile = new File(pageDir + "/welcome.html");
			if (welcomeFile.exists()) {
				Intent intent = new Intent(SUtils.getContext(),  SplashScreenActivity.class);
				// The extra carries the static SplashScreenActivity.languageIndex, which
				// WelcomeScreenLoader clamps to a valid index, not this launcher's own
				// languageIndex field.
				intent.putExtra("language", SplashScreenActivity.languageIndex);
				intent.putExtra("filePath", pageDir + "/welcome.html");
				intent.putExtra("wasCached", true);
				SUtils.getContext().startActivity(intent);
			}
		}
		// Cleared even when storage is not mounted or no file exists.
		SplashScreenActivity.launchPending = false;
	}
}
