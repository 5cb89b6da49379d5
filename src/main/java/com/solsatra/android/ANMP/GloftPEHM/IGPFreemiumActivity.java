/*
 * Shows the promotion page from the igp server in a web view, in the caller's language and
 * orientation. A progress dialog shows while each page loads, and a toast reports load errors. The
 * close button in the top right corner and the back key both close the page through onButtonClick.
 * That method resets the game's browser flags and tells the engine. The statics serve the reward
 * lookup, which fetches through Game's HTTP helper on whichever thread calls it.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

/**
 * The in-game promotion page, and the reward lookup. Both come from the "igp" server.
 */
public class IGPFreemiumActivity extends Activity {
	/** The 12 game-language codes. */
	static String[] languages = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };

	ProgressDialog progressDialog;
	WebView webView;

	/** The base address of the promotion and rewards server. */
	static String server() {
		// Looked up on every call, with the built-in address as the fallback when no "igp" setting
		// exists in "Servers".
		return SUtils.getPreferenceString("igp", "https://rewards.example", "Servers");
	}

	/** Returns the body of a GET request, or null on failure. */
	static String getHttpResponse(String url) {
		return Game.getHttpResponse(url);
	}

	/** Fetches the rewards on the calling thread. */
	static void retrieveItems(int language, String gameCode, RewardListener listener) {
		// Calls run() directly instead of starting a thread, so the caller blocks for the whole
		// network fetch; a UI-thread caller would freeze the screen.
		new RewardsFetchRunnable(gameCode, language, listener).run();
	}

	static void dismissProgressDialog(IGPFreemiumActivity activity) {
		// Posted through runOnUiThread, so it can be called from web view callbacks or from any
		// other thread.
		activity.runOnUiThread(new DismissProgressRunnable(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int language = getIntent().getIntExtra("language", 0);
		// An out-of-range extra such as 12 or -1 falls back to index 0, "EN".
		if (language < 0 || language >= languages.length) {
			language = 0;
		}
		// A missing isPortrait extra reads as false, which gives sensor landscape.
		setRequestedOrientation(getIntent().getBooleanExtra("isPortrait", false)
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new SilentWebChromeClient(this));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each page start posts a new progress dialog; onPageFinished or onReceivedError
				// dismisses it.
				runOnUiThread(new ShowProgressRunnable(IGPFreemiumActivity.this, "Loading..."));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				dismissProgressDialog(IGPFreemiumActivity.this);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				dismissProgressDialog(IGPFreemiumActivity.this);
				// The dialog is dismissed first, then the web view's error description is shown as
				// a toast.
				runOnUiThread(new ToastMessageRunnable(IGPFreemiumActivity.this, description));
			}
		});

		ImageButton closeButton = new ImageButton(this);
		closeButton.setImageResource(R.drawable.close);
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setOnTouchListener(new ButtonTouchListener(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		layout.addView(closeButton, params);
		setContentView(layout);

		// The address carries the fixed game code and version, the language code chosen above and
		// the device id.
		webView.loadUrl(server() + "/redir/igp.php?from=PEHM&game_ver=2.3.3d&lang=" + languages[language] + "&hdidfv="
				+ Device.getHDIDFV());
	}

	/** Back closes the page as the close button does. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling from finishing the activity a second
		// time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onButtonClick();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** Called when the close button is released inside it: closes the page and tells the engine. */
	void onButtonClick() {
		// Both back and the close button lead here; the isFinishing guard stops a second call from
		// telling the engine twice.
		if (!isFinishing()) {
			dismissProgressDialog(this);
			Game.igpLaunchState = 0;
			Game.isBrowserOpen = false;
			Game.nativeIGPClose();
			finish();
		}
	}
}
