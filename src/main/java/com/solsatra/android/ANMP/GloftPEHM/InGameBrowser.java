/*
 * Opens web pages in a full-screen web view with JavaScript on. The static show methods turn a
 * page category into an address on the base server. They start this activity from
 * Game.currentActivity with that address. Until MultiParamInit has run, pages use the built-in
 * address with an empty query. Links with an http or https scheme stay inside the view, and other
 * schemes go to the system. The back key walks back through the web history, and at its start it
 * tells the game and closes.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

/**
 * The in-game browser: support, forum, news, legal pages and plain URLs. The statics build each
 * page's address on the "browser" server and open this activity on it ("url" extra); closing it
 * tells the game through Game.CloseIngameBrowser.
 */
public class InGameBrowser extends Activity {
	/**
	 * initMode is copied into the query as type when MultiParamInit runs, so a later change needs
	 * a new MultiParamInit.
	 */
	static int initMode = 0;
	static String initAccount = "";
	static String initCredential = "";
	/** The base address and the query every page carries, set by MultiParamInit. */
	static String baseUrl = "https://redirect.example";
	static String query = "";
	/**
	 * volatile so that getUnreadNewsNumber sees the value written by the refresh thread.
	 */
	static volatile int unreadNews = 0;

	WebView webView;

	/** The "browser" server setting overrides the given base address. */
	static void MultiParamInit(String gameCode, String gameVersion, String language, String clientId, String baseUrl,
			String account, int flags) {
		InGameBrowser.baseUrl = SUtils.getPreferenceString("browser", baseUrl, "Servers");
		// Only clientId and account are URI-encoded; gameCode, gameVersion, language and initMode
		// go in as given, so they must already be URL-safe.
		query = "&from=" + gameCode + "&game_ver=" + gameVersion + "&lang=" + language + "&clientid=" + Uri.encode(clientId)
				+ "&account=" + Uri.encode(account) + "&type=" + initMode;
	}

	static String pageUrl(String page) {
		// For example, pageUrl("NEWS") gives baseUrl +
		// "/redir/ingamebrowser.php?ctg=NEWS&from=..." followed by the rest of the query.
		return baseUrl + "/redir/ingamebrowser.php?ctg=" + page + query;
	}

	static void open(String url) {
		// Game.currentActivity must be set before any page is opened.
		Intent intent = new Intent(Game.currentActivity, InGameBrowser.class);
		intent.putExtra("url", url);
		Game.currentActivity.startActivity(intent);
	}

	static void showCustomerCare() {
		open(pageUrl("SUPPORT"));
	}

	static void showForum() {
		open(pageUrl("FORUM"));
	}

	static void showNews() {
		open(pageUrl("NEWS"));
	}

	static void showInGameBrowserWithUrl(String url) {
		open(url);
	}

	/** Asks the server for the count off the calling thread; getUnreadNewsNumber answers the last one. */
	static void refreshUnreadNewsNumber() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The body is trimmed and parsed. A failed request or a body that is not a
					// number throws, and the catch keeps the previous count.
					unreadNews = Integer.parseInt(Game.getHttpResponse(pageUrl("UNREAD_NEWS")).trim());
				} catch (Exception e) {
				}
			}
		}).start();
	}

	static int getUnreadNewsNumber() {
		return unreadNews;
	}

	static void showTermsOfUse() {
		open(pageUrl("TERMS"));
	}

	static void showPrivacyPolicy() {
		open(pageUrl("PRIVACY"));
	}

	static void showEULA() {
		open(pageUrl("EULA"));
	}

	static void RedirectRateThisApp() {
		open(pageUrl("RATE"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			/** Web pages load here; other schemes (store, mail) go to the system. */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the web view load http and https pages itself.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					return false;
				}
				try {
					// If no app handles the scheme, the link is dropped, but it is still reported
					// as handled.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
		});
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/** Back steps back through the pages, then closes the browser. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyUp(keyCode, event);
		}
		// History comes first, so the browser closes only after the first page is reached.
		if (webView.canGoBack()) {
			webView.goBack();
		} else if (!isFinishing()) {
			Game.CloseIngameBrowser();
			finish();
		}
		return true;
	}
}
