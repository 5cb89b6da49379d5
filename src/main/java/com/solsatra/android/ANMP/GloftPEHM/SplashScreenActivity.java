package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;

import java.net.MalformedURLException;

/**
 * Shows the welcome screen, live or from the cache, and manages the cached pages. Compile-only
 * skeleton.
 */
public class SplashScreenActivity extends Activity {
	/** Set while a WelcomeScreenLoader runs; polled by other loaders and CachedWelcomeLauncher. */
	static volatile boolean downloadInProgress = false;
	/** Set while a CachedWelcomeLauncher is about to show a page. */
	static volatile boolean launchPending = false;
	static int languageIndex = 0;
	static int screenWidth = 0;
	static int screenHeight = 0;
	static int webViewWidth = 0;
	static int webViewHeight = 0;
	static String welcomeUrl = "";
	static String welcomeUrlTemplate = "";
	static String[] languageCodes = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };
	static boolean isPAU = false;

	/** Downloads a page and its images into folder/file. */
	static void downloadFile(String url, String folder, String file) throws MalformedURLException {
	}

	/** Returns 1 when the page of this id is cached for the current language, else 0. */
	static int isWSReady(String id) {
		return 0;
	}

	/** Returns 1 when the page of this id is cached for the given language, else 0. */
	static int isWSReady(String id, int language) {
		return 0;
	}

	static void downloadWS(String id) {
	}

	static void downloadWS(String id, int language) {
	}

	static void SetWSLanguage(int language) {
	}

	static void deleteWS(String id) {
	}

	/** Returns 1 while a welcome screen is shown or about to be, else 0. */
	static int isActive() {
		return 0;
	}

	static void showLocalWS(String id) {
	}

	/** Resolves a "link:" URL; returns null on failure. */
	static String access$700(SplashScreenActivity activity, String url) {
		return null;
	}
}
