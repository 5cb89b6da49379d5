/*
 * Shows one ad page full screen and routes its four buttons through Controller; each listener
 * holds the activity. onCreate stores the "url" extra in currentAd before the page loads.
 * Controller builds its INFO and STORE links from currentAd, so the buttons rely on that field
 * being set first.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Full-screen ad with close, info, retry and store buttons. The intent's "url" is the ad page; its
 * links open outside, as a web view without a client opens them.
 */
public class AdServerActivity extends Activity {
	Controller controller;
	/** The ad currently shown. */
	String currentAd;
	WebView page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_server);
		controller = new Controller(this);
		// link parses this value, so it must be set before any button can act.
		currentAd = getIntent().getStringExtra("url");
		page = (WebView) findViewById(R.id.ad_page);
		// Enabled before the first loadUrl, so the first page's scripts run.
		page.getSettings().setJavaScriptEnabled(true);
		findViewById(R.id.ad_close).setOnClickListener(new AdCloseListener(this));
		findViewById(R.id.ad_info).setOnClickListener(new AdInfoListener(this));
		findViewById(R.id.ad_retry).setOnClickListener(new AdRetryListener(this));
		findViewById(R.id.ad_store).setOnClickListener(new AdStoreListener(this));
		// Loaded last, once every button has its listener.
		page.loadUrl(currentAd);
	}

	/**
	 * Carries out the actions of the activity's buttons. The ad server answers the ad's URL with
	 * "ctg" INFO by the ad's information, with "ctg" STORE by the advertised game's store page.
	 */
	static class Controller {
		final AdServerActivity activity;

		Controller(AdServerActivity activity) {
			this.activity = activity;
		}

		/** Back to the game. */
		void close() {
			activity.finish();
		}

		/** Shows the ad's information in place of the ad. */
		void showInfo() {
			activity.page.loadUrl(link("INFO"));
		}

		/** Loads the ad again, e.g. after its information or a failed load. */
		void retry(String ad) {
			// Replaces whatever the page shows, such as the INFO page, with the given address.
			activity.page.loadUrl(ad);
		}

		/** Opens the store page in a viewer. */
		void openStore() {
			// ACTION_VIEW lets the system choose an app for the store link, outside this activity.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link("STORE"))));
		}

		private String link(String category) {
			// Example: an ad at ".../x?a=1" gives ".../x?a=1&ctg=INFO". appendQueryParameter
			// encodes the value and keeps the existing parameters.
			return Uri.parse(activity.currentAd).buildUpon().appendQueryParameter("ctg", category).toString();
		}
	}
}
