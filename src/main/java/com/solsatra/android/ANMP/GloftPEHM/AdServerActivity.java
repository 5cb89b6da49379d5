package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;

/**
 * Full-screen ad with close, info, retry and store buttons. Compile-only skeleton.
 */
public class AdServerActivity extends Activity {
	Controller controller;
	/** The ad currently shown. */
	String currentAd;

	/**
	 * Carries out the actions of the activity's buttons.
	 */
	static class Controller {
		void close() {
		}

		void showInfo() {
		}

		void retry(String ad) {
		}

		void openStore() {
		}
	}
}
