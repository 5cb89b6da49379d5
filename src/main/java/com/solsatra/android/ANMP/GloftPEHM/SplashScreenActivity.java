/*
 * The static methods are the engine's interface to the welcome-screen cache. downloadWS starts a
 * WelcomeScreenLoader thread, showLocalWS starts a CachedWelcomeLauncher thread, and isWSReady and
 * deleteWS work on folder(id); the two volatile flags are shared across those threads. An instance
 * is the screen itself: onCreate sizes a WebView to the display, loads either the cached file
 * named by the "filePath" extra or the encrypted live address from liveUrl, and hands link clicks
 * to SplashLinkHandler. close sets Game.welcomeScreenState back to 0 and notifies the engine, the
 * counterpart of the 1 that onCreate sets.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * Shows the welcome screen, live or from the cache, and manages the cached pages of
 * WelcomeScreens/<id>/<language>.
 */
public class SplashScreenActivity extends Activity {
	/** Set while a WelcomeScreenLoader runs; polled by other loaders and CachedWelcomeLauncher. */
	static volatile boolean downloadInProgress = false;
	/** Set while a CachedWelcomeLauncher is about to show a page. */
	static volatile boolean launchPending = false;
	/**
	 * The language used by the overloads that take no language argument; it is an index into
	 * languageCodes, kept in range by SetWSLanguage.
	 */
	static int languageIndex = 0;
	static int screenWidth = 0;
	static int screenHeight = 0;
	/**
	 * onCreate sets these to 80% and 83.5% of the display and liveUrl sends them; before the first
	 * onCreate they are 0.
	 */
	static int webViewWidth = 0;
	static int webViewHeight = 0;
	static String welcomeUrl = "";
	/**
	 * Refreshed from template() each time downloadWS runs.
	 */
	static String welcomeUrlTemplate = "";
	/**
	 * The language number the engine passes indexes this array, so valid numbers run from 0 to 11;
	 * adding a code widens the range that SetWSLanguage and onCreate accept.
	 */
	static String[] languageCodes = { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR" };
	/**
	 * liveUrl sends is_pau=1 when this is set, and is_pau=0 otherwise.
	 */
	static boolean isPAU = false;

	SplashWebView webView;

	/** The page address with the placeholders the loaders fill in; the base is the "welcome" server. */
	static String template() {
		return SUtils.getPreferenceString("welcome", "https://welcome.example", "Servers")
				+ "/redir/welcome.php?from=FROM&game_ver=VERSION&lang=LANG&country=COUNTRY&device=DEVICE&os=FIRMWARE"
				+ "&androidid=ANDROIDID&udid=UDIDPHONE&hdidfv=HDIDFV";
	}

	/** Downloads a page and its images into folder/file; an empty page is not kept. */
	static void downloadFile(String url, String folder, String file) throws MalformedURLException {
		// Built only to throw MalformedURLException for a bad address before any download starts.
		new URL(url);
		new HTMLResourceDownloader(url, folder, file).download();
		File page = new File(folder, file);
		// File.length is also 0 for a file that was never written, so a failed download leaves no
		// page either way.
		if (page.length() == 0) {
			page.delete();
		}
	}

	/** The folder of an id's cached pages, as WelcomeScreenLoader and CachedWelcomeLauncher use it. */
	static File folder(String id) {
		// Pages live under the app's external files directory: id "7" maps to WelcomeScreens/7,
		// with one subfolder per language code.
		return new File(SUtils.getContext().getExternalFilesDir(null), "WelcomeScreens/" + id);
	}

	/** Returns 1 when the page of this id is cached for the current language, else 0. */
	static int isWSReady(String id) {
		return isWSReady(id, languageIndex);
	}

	/** Returns 1 when the page of this id is cached for the given language, else 0. */
	static int isWSReady(String id, int language) {
		// For id "7" and language 1, this checks WelcomeScreens/7/FR/welcome.html.
		return new File(folder(id), languageCodes[language] + "/welcome.html").exists() ? 1 : 0;
	}

	static void downloadWS(String id) {
		downloadWS(id, languageIndex);
	}

	static void downloadWS(String id, int language) {
		welcomeUrlTemplate = template();
		// The loader runs on its own thread, so this returns before anything is downloaded, and
		// isWSReady can report 0 meanwhile.
		new Thread(new WelcomeScreenLoader(language, id)).start();
	}

	/** An out-of-range language falls back to 0. */
	static void SetWSLanguage(int language) {
		// With twelve codes, 11 is kept, while 12 or -1 becomes 0.
		languageIndex = (language < 0 || language >= languageCodes.length) ? 0 : language;
	}

	static void deleteWS(String id) {
		delete(folder(id));
	}

	/**
	 * Children are deleted first because File.delete fails on a non-empty folder; listFiles
	 * returns null for a plain file, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** Returns 1 while a welcome screen is shown or about to be, else 0. */
	static int isActive() {
		return (launchPending || Game.welcomeScreenState == 1) ? 1 : 0;
	}

	static void showLocalWS(String id) {
		// Only a call made while launchPending is clear starts a launcher; calls made while it is
		// set do nothing.
		if (!launchPending) {
			launchPending = true;
			new Thread(new CachedWelcomeLauncher(id, languageIndex)).start();
		}
	}

	/** Resolves a "link:" URL: its server answers the address to open. Returns null on failure. */
	static String resolveLink(String url) {
		// Every "link:" in the string is removed, so "link:" plus an address queries that address;
		// the answer is trimmed, and a blank answer counts as failure.
		String target = Game.getHttpResponse(url.replace("link:", ""));
		return (target == null || target.trim().length() == 0) ? null : target.trim();
	}

	/** The live page of this language, sized for the screen, with the query encrypted. */
	static String liveUrl(int language) {
		// replaceAll removes every space, so a model such as "Galaxy Nexus" is sent as
		// "GalaxyNexus"; the width, height and is_pau parameters are appended after that.
		String url = template().replace("VERSION", "2.3.3").replace("LANG", languageCodes[language])
				.replace("COUNTRY", Locale.getDefault().getCountry()).replace("FROM", "PEHM")
				.replace("DEVICE", Build.MANUFACTURER + "_" + Build.MODEL).replace("FIRMWARE", Build.VERSION.RELEASE)
				.replace("ANDROIDID", Device.getAndroidId()).replace("UDIDPHONE", Device.getSerial())
				.replace("HDIDFV", Device.getHDIDFV()).replaceAll(" ", "")
				+ "&width=" + webViewWidth + "&height=" + webViewHeight + (isPAU ? "&is_pau=1" : "&is_pau=0");
		// Everything after the first "?" is the query; it goes through Encrypter.crypt as a whole
		// and travels as the single data parameter, with enc=1 appended in the clear.
		String[] parts = url.split("[?]");
		return parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, so isActive reports 1 while the screen is up, until close sets it back to 0.
		Game.welcomeScreenState = 1;
		int language = getIntent().getIntExtra("language", 0);
		// Same bound as SetWSLanguage: an out-of-range extra falls back to 0.
		if (language < 0 || language >= languageCodes.length) {
			language = 0;
		}
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// A 1280 by 720 display gives a 1024 by 601 view, because the fractions are truncated.
		webViewWidth = (int) (screenWidth * 0.8);
		webViewHeight = (int) (screenHeight * 0.835);

		webView = new SplashWebView(this, this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new SplashLinkHandler(this));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(webViewWidth, webViewHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(webView, params);
		setContentView(layout);

		String filePath = getIntent().getStringExtra("filePath");
		// A "filePath" extra shows the cached page from disk; without it, the live page is loaded.
		webView.loadUrl(filePath != null ? "file://" + filePath : liveUrl(language));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and B are consumed on key down as well, so the default back handling never runs and
		// onKeyUp alone closes the screen.
		return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B || super.onKeyDown(keyCode, event);
	}

	/** Back and the gamepad's B close the screen. */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B) {
			close();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/** Ends the screen and tells the engine, so a later launchWelcomeScr opens it again. */
	void close() {
		// The guard ensures that a second close, such as a link and the back key together,
		// notifies the engine only once.
		if (!isFinishing()) {
			Game.welcomeScreenState = 0;
			Game.isBrowserOpen = false;
			Game.nativeWelcomeScreenClose();
			finish();
		}
	}
}
