package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The in-game promotion page, and the reward lookup. Compile-only skeleton.
 */
public class IGPFreemiumActivity extends Activity {
	/** The 12 game-language codes. */
	static String[] languages = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };

	ProgressDialog progressDialog;

	/** Returns the body of a GET request, or null on failure. */
	static String getHttpResponse(String url) {
		return null;
	}

	static void retrieveItems(int language, String gameCode, RewardListener listener) {
	}

	static void dismissProgressDialog(IGPFreemiumActivity activity) {
	}

	/** Called when the close button is released inside it. */
	void onButtonClick() {
	}
}
