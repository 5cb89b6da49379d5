/*
 * Serves the game's ads through one hidden web view and short-lived worker threads. The
 * constructor builds every endpoint template from the base address once and wires an AdWebView
 * with an AdWebViewClient. showBanner runs AdLoadTask on loadThread, and showInterstitial runs
 * AdRequestRunnable. The free-cash calls run AdUrlFetcher or AdUrlCheckRunnable, whose failure
 * paths end in offerMissed. The volatile flags carry state between those threads and the UI
 * thread. The static fields (paying-user flags, language, request type) are set by the game and
 * read whenever a URL is built.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's ad engine: banner, interstitial, free-cash offer and cinema ad. Every URL starts with
 * the ad server's base address, the setting "ads" of the preferences "Servers".
 */
public class AdServer {
	/** The paying-user flag; setIsPAU sets it. */
	static boolean isPAU = false;
	/** Whether the paying-user check has run; setPAUBooleans sets it. */
	static boolean pauChecked = false;
	/** Whether ads are off for a paying user; setPAUBooleans sets it. */
	static boolean pauAdsDisabled = false;
	/** The 12 game-language codes. */
	static String[] languageCodes = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };
	/** The game language; Game.SetGameLanguage sets it. */
	static int languageIndex = 0;
	/** The engine's last ad request type; interstitial requests pass it on as "type". */
	static int requestType = 0;
	/**
	 * The cinema call sends these two as game and ver.
	 */
	static String gameCode = "PEHM";
	static String gameVersion = "2.3.3d";

	Context context;
	Activity activity;
	AdWebView adWebView;
	/** The thread running AdLoadTask; AdWebViewClient interrupts it when a page finishes. */
	Thread loadThread;
	/** Compared by identity with literals only ("none", "SOLSATRA_LOADING", "SOLSATRA"). */
	String adState = "none";
	/**
	 * These flags are written and read on both the worker threads started here and the UI thread;
	 * volatile makes each write visible to the other side without a lock.
	 */
	volatile boolean pageLoaded = false;
	volatile boolean adClosed = false;
	/**
	 * isLoading and isRequesting are set before their thread starts, so a repeat call made while
	 * that thread runs starts nothing.
	 */
	volatile boolean isLoading = false;
	volatile boolean isRequesting = false;
	/**
	 * The free-cash thread copies this into isFreeCashReady once AdUrlFetcher has returned.
	 */
	volatile boolean adAvailable = false;
	volatile boolean isFreeCashReady = false;
	/** Positions below 3 put the banner at the top, 3 and above at the bottom; it is centred. */
	private final int position;
	/** The banner's width: a size in pixels, or -1 (MATCH_PARENT) or -2 (WRAP_CONTENT). */
	private final int size;

	/**
	 * Each template is set once in the constructor; the field beside it starts empty.
	 */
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

	/** Small screens: the banner spans the width. */
	AdServer(Game game, int position) {
		// Both constructors share one setup path; only the width differs.
		this(game, position, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	AdServer(Game game, int position, int size) {
		context = game;
		activity = game;
		this.position = position;
		this.size = size;
		// The tasks fill in these placeholders; the ad page's query is sent encrypted.
		String query = "?lg=LANGUAGE&country=COUNTRY&game=GAME_CODE&androidid=ANDROIDID&udid=UDID&hdidfv=HDIDFV"
				+ "&d=DEVICE_NAME&f=FIRMWARE&ver=GAMEVERSION";
		// The banner, ad page, interstitials and free-cash templates share one query and differ
		// only in path, e.g. base + "/banner?lg=LANGUAGE&...".
		bannerUrlTemplate = serverBase() + "/banner" + query;
		adPageUrlTemplate = serverBase() + "/adpage" + query;
		interstitialsUrlTemplate = serverBase() + "/interstitials" + query;
		urlTemplate = serverBase() + "/freecash" + query;
		// The /ad template uses its own placeholder names (VERSION, LANG, FROM, DEVICE,
		// UDIDPHONE), so code that fills it must replace these names, not the shared query's.
		adUrlTemplate = serverBase() + "/ad?ver=VERSION&lg=LANG&country=COUNTRY&from=FROM&d=DEVICE&f=FIRMWARE"
				+ "&androidid=ANDROIDID&udid=UDIDPHONE&hdidfv=HDIDFV";
		adWebView = new AdWebView(this, game);
		adWebView.setWebViewClient(new AdWebViewClient(this));
		// JavaScript is enabled for the ad pages this view loads.
		adWebView.getSettings().setJavaScriptEnabled(true);
		// GONE rather than INVISIBLE, so the view takes no space in the layout until it is shown.
		adWebView.setVisibility(View.GONE);
	}

	/** The ad server's base address. */
	static String serverBase() {
		// Read on every call, so a changed "ads" setting reaches URLs built later; the
		// constructor's templates keep the address they were built with.
		return SUtils.getPreferenceString("ads", "http://ads.example", "Servers");
	}

	/**
	 * Marks the paying-user check done. A paying user's ads stay on: every request tells the server
	 * is_pau, and the server answers what that user gets.
	 */
	static void setPAUBooleans() {
		// Both flags are static, so the result holds for every AdServer instance.
		pauChecked = true;
		pauAdsDisabled = false;
	}

	/** Returns the body of a GET request, or null on failure. */
	static String getHttpResponse(String url) {
		return Game.getHttpResponse(url);
	}

	static void setIsPAU(boolean isPau) {
		isPAU = isPau;
		// Mirrored into SplashScreenActivity so both classes hold the same value.
		SplashScreenActivity.isPAU = isPau;
	}

	/** Shows the cinema page, which gets the engine's two values as "a" and "b", full screen. */
	static void OpenSolsatraCinema(String first, String second) {
		// languageIndex picks the code, e.g. 1 gives FR; it must stay within 0..11 or the lookup
		// throws ArrayIndexOutOfBoundsException. Uri.encode escapes the two values, so an & or a
		// space in them cannot split the query.
		show(Game.currentActivity, serverBase() + "/cinema?game=" + gameCode + "&ver=" + gameVersion + "&lg="
				+ languageCodes[languageIndex] + "&a=" + Uri.encode(first) + "&b=" + Uri.encode(second));
	}

	/** Opens the page in AdServerActivity. */
	static void show(Context context, String url) {
		// AdServerActivity.onCreate reads the "url" extra as the page to load.
		context.startActivity(new Intent(context, AdServerActivity.class).putExtra("url", url));
	}

	void attachTo(RelativeLayout layout) {
		// Width is size and height wraps the content.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// For example, position 2 aligns the banner to the parent's top and position 3 to its
		// bottom.
		params.addRule(position < 3 ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adWebView, params);
	}

	/** Loads the banner on loadThread unless a load is running; AdShowTask shows it. */
	void showBanner(RelativeLayout layout) {
		if (!isLoading) {
			isLoading = true;
			loadThread = new Thread(new AdLoadTask(this, layout));
			loadThread.start();
		}
	}

	/** Hides the banner; a load still running does not show it. */
	void hideBanner() {
		// Set before the post, so a load in progress sees it even before the view is hidden.
		adClosed = true;
		// post runs the visibility change on the view's UI thread, so hideBanner may be called
		// from any thread.
		adWebView.post(new Runnable() {
			@Override
			public void run() {
				adWebView.setVisibility(View.GONE);
			}
		});
	}

	/** Asks for interstitials unless a request is running. */
	void showInterstitial() {
		if (!isRequesting) {
			isRequesting = true;
			// requestType is read now, so a later change does not reach a request already started;
			// e.g. 2 sends "&type=2".
			new Thread(new AdRequestRunnable(this, "&type=" + requestType)).start();
		}
	}

	/** Returns true when the entry was loaded and shown: only "SOLSATRA", the page at adUrl. */
	boolean tryLoadInterstitial(String entry) {
		// Because && short-circuits, any other entry returns false without a network call; for the
		// matching entry, checkAdUrl both probes the page and opens it.
		return entry.equals("SOLSATRA") && checkAdUrl(adUrl);
	}

	/** Asks whether a free-cash offer is there; Game reads the answer from isFreeCashReady. */
	void loadFreeCash() {
		// AdUrlFetcher runs synchronously on this new thread, so isFreeCashReady changes only
		// after the fetch has returned.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new AdUrlFetcher(AdServer.this).run();
				isFreeCashReady = adAvailable;
			}
		}).start();
	}

	void showFreeCash() {
		// AdUrlCheckRunnable's failure paths end in AdUrlNoResponseRunnable or
		// AdUrlNotFoundRunnable, and both call offerMissed.
		new Thread(new AdUrlCheckRunnable(this)).start();
	}

	/** Returns true when the offer URL was reachable and opened. */
	boolean checkAdUrl(String url) {
		try {
			// Opening the connection and reading the code block, so this method belongs on a
			// worker thread.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int code = connection.getResponseCode();
			// The connection is closed before show, so the activity's page makes its own request.
			connection.disconnect();
			// Only 200 opens the page; any other code, such as 404 or 500, returns false.
			if (code == HttpURLConnection.HTTP_OK) {
				show(context, url);
				return true;
			}
		} catch (Exception e) {
		}
		// Also reached when the URL is malformed or the connection throws.
		return false;
	}

	/**
	 * Tells the player that no offer opened. Nothing pauses the game then, so the next offer is
	 * allowed once DelayedResetRunnable has run, as after a shown offer.
	 */
	void offerMissed(int message) {
		// message is a string resource id, e.g. R.string.ad_offer_not_found.
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		// The cast requires Game.glSurfaceView to be a GameGLSurfaceView. The reset runs on its
		// own thread.
		new Thread(new DelayedResetRunnable((GameGLSurfaceView) Game.glSurfaceView)).start();
	}
}
