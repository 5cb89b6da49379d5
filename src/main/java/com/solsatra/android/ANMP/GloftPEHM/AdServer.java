package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The app's ad engine: banner, interstitial, free-cash offer and cinema ad. Compile-only skeleton;
 * the behaviour comes with the ads issue.
 */
public class AdServer {
	/** The paying-user flag and its alias, read by different tasks. */
	static boolean isPAU = false;
	static boolean isPauEnabled = false;
	/** Whether the paying-user check has run, and its alias. */
	static boolean pauChecked = false;
	static boolean pauBooleansSet = false;
	/** Whether ads are off for a paying user, and its alias. */
	static boolean pauAdsDisabled = false;
	static boolean pauRestricted = false;
	/** The 12 game-language codes, and an alias. */
	static String[] languageCodes = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };
	static String[] languages = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };
	static int languageIndex = 0;
	static int requestType = 0;
	static String gameCode = "PEHM";
	static String gameVersion = "2.3.3d";

	Context context;
	Activity activity;
	AdWebView adWebView;
	/** The thread running AdLoadTask; AdWebViewClient interrupts it when a page finishes. */
	Thread loadThread;
	/** Compared by identity with literals only ("none", "SOLSATRA_LOADING", "SOLSATRA"). */
	String adState = "none";
	volatile boolean pageLoaded = false;
	volatile boolean adClosed = false;
	boolean isLoading = false;
	boolean isRequesting = false;
	boolean adAvailable = false;
	boolean isFreeCashReady = false;

	String bannerUrlTemplate = "";
	String bannerUrl = "";
	String adPageUrlTemplate = "";
	String adPageUrl = "";
	String interstitialsUrlTemplate = "";
	String interstitialsUrl = "";
	String adUrlTemplate = "";
	String adUrl = "";
	String urlTemplate = "";
	String url = "";

	AdServer(Game game, int position) {
	}

	AdServer(Game game, int position, int size) {
	}

	static void setPAUBooleans() {
	}

	/** Returns the body of a GET request, or null on failure. */
	static String getHttpResponse(String url) {
		return null;
	}

	static void setIsPAU(boolean isPau) {
	}

	static void OpenSolsatraCinema(String first, String second) {
	}

	void attachTo(RelativeLayout layout) {
	}

	void showBanner(RelativeLayout layout) {
	}

	void hideBanner() {
	}

	void showInterstitial() {
	}

	/** Returns true when the entry was loaded and shown. */
	boolean tryLoadInterstitial(String entry) {
		return false;
	}

	void loadFreeCash() {
	}

	void showFreeCash() {
	}

	/** Returns true when the offer URL was reachable and opened. */
	boolean checkAdUrl(String url) {
		return false;
	}
}
