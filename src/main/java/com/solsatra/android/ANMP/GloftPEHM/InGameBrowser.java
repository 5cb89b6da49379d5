package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;

/**
 * The in-game browser: support, forum, news, legal pages and plain URLs. Compile-only skeleton.
 */
public class InGameBrowser extends Activity {
	static int initMode = 0;
	static String initAccount = "";
	static String initCredential = "";

	static void MultiParamInit(String gameCode, String gameVersion, String language, String clientId, String baseUrl,
			String account, int flags) {
	}

	static void showCustomerCare() {
	}

	static void showForum() {
	}

	static void showNews() {
	}

	static void showInGameBrowserWithUrl(String url) {
	}

	static void refreshUnreadNewsNumber() {
	}

	static int getUnreadNewsNumber() {
		return 0;
	}

	static void showTermsOfUse() {
	}

	static void showPrivacyPolicy() {
	}

	static void showEULA() {
	}

	static void RedirectRateThisApp() {
	}
}
