package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * The old social portal page with its overlay button and panel. Compile-only skeleton.
 */
public class GLiveMain extends Activity {
	static boolean isLaunched = false;
	static float widthScale = 1.0F;
	static float heightScale = 1.0F;
	static RelativeLayout mainLayout;
	static View overlayButton;
	static View overlayPanel;
	static View overlayPanelText;
	static String currentPage = "";
	static String homePage = "";
	static boolean overlayButtonAdded = false;
	static boolean overlayPanelAdded = false;

	/**
	 * The portal page's client.
	 */
	final class HelloWebViewClient extends WebViewClient {
	}
}
