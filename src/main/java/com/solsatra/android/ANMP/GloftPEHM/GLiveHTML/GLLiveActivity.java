package com.solsatra.android.ANMP.GloftPEHM.GLiveHTML;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * The new social portal: login, trophy and welcome popups. Compile-only skeleton.
 */
public class GLLiveActivity extends Activity {
	public static String getUsername() {
		return null;
	}

	public static String getPassword() {
		return null;
	}

	public static void setMPLogout() {
	}

	public static void popupTrophy(Activity activity, RelativeLayout layout, int trophyId, HtmlCallback callback) {
	}

	public static void popupWelcomeUser(Activity activity, RelativeLayout layout) {
	}
}
