/*
 * Shows the portal's home page in a full-screen web view with JavaScript on. It also builds an
 * overlay home button and a panel whose text closes the activity; onCreate keeps these views in
 * static fields but does not add them to the layout. Each page that finishes loading records its
 * url in currentPage and starts a DelayedOverlayTask thread. Every way out goes through finish,
 * which hands the portal login to the engine: the back key, the panel text, or a link whose login
 * takeLogin accepts.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftPEHM.GLiveHTML.GLLiveActivity;

/**
 * The old social portal page with its overlay button and panel. Away from the home page the button
 * leads back home; on the home page the panel leads back to the game.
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

	/** The screen size the overlay sizes are drawn for. */
	static final float BASE_WIDTH = 800.0F;
	static final float BASE_HEIGHT = 480.0F;

	WebView webView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Scales are taken from the longer and shorter screen sides, so they come out the same in
		// either orientation; a 1920x1080 screen gives 2.4 and 2.25.
		widthScale = Math.max(metrics.widthPixels, metrics.heightPixels) / BASE_WIDTH;
		heightScale = Math.min(metrics.widthPixels, metrics.heightPixels) / BASE_HEIGHT;
		// The language extra defaults to 0 when absent. A missing gginame extra is concatenated as
		// the text "null".
		homePage = GLLiveActivity.portalUrl("/glive/index?lang=" + getIntent().getIntExtra("language", 0)
				+ "&gginame=" + getIntent().getStringExtra("gginame"));
		// These statics outlive any one activity, so each launch clears the page and the overlay
		// flags before its first page loads.
		currentPage = "";
		overlayButtonAdded = false;
		overlayPanelAdded = false;

		mainLayout = new RelativeLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PortalWebViewClient());
		mainLayout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		Button button = new Button(this);
		button.setText(R.string.glive_home);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webView.loadUrl(homePage);
			}
		});
		overlayButton = button;
		overlayPanel = new View(this);
		overlayPanel.setBackgroundColor(Color.DKGRAY);
		TextView text = new TextView(this);
		text.setText(R.string.glive_back_to_game);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		overlayPanelText = text;

		setContentView(mainLayout);
		webView.loadUrl(homePage);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/** Leaving the portal hands the portal login to the engine. */
	@Override
	public void finish() {
		// Cleared before the native call, so the flag is already false when the engine runs its
		// exit code.
		isLaunched = false;
		Game.nativeExitGLLive(GLLiveActivity.getUsername(), GLLiveActivity.getPassword());
		super.finish();
	}

	/**
	 * The portal page's client.
	 */
	final class PortalWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Set before Thread.start, so the new thread is guaranteed to see this url.
			currentPage = url;
			new Thread(new DelayedOverlayTask(this)).start();
		}

		/** A login the page hands over ends the portal with it. */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// false lets the web view load the url itself; true consumes the link and ends the
			// portal.
			if (!GLLiveActivity.takeLogin(url)) {
				return false;
			}
			finish();
			return true;
		}
	}
}
