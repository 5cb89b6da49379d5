/*
 * Checks the welcome screen that SplashScreenActivity shows, both live from the server and from
 * copies that the CRM calls download per id and language. It also checks how the web view's
 * special links reach the engine. Both the live page and the downloads request the redirect server
 * with an encrypted query, which query() decrypts.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The live welcome screen, and the cached ones the engine manages through the CRM statics. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

	/**
	 * Unlike VideoPlayerTest's waitFor, this one never runs the main looper; it only polls every
	 * 20 ms for up to ten seconds.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static Intent nextStarted(Activity activity, Class<?> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Fails unless the next started activity is of the given class; if nothing was started,
		// the null intent makes this throw instead.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The query the server received, decrypted. */
	static String query(String request) {
		// Unlike WebHelpersTest's decrypted(), this ends the data at the first "&enc=1".
		return Encrypter.decrypt(request.substring(request.indexOf("?data=") + 6, request.indexOf("&enc=1"))).trim();
	}

	@Test
	public void liveScreenHandsOnChoicesAndLinksAndOpensAgainAfterClosing() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer().answer("/go", "market://details?id=x").serve("welcome")) {
			// A language below 0 falls back to English; a second call while shown is ignored.
			Game.launchWelcomeScr(-1);
			Intent intent = nextStarted(run.game, SplashScreenActivity.class);
			Game.launchWelcomeScr(1);
			// The second call, made while the first screen is pending, starts nothing.
			assertNull(shadowOf(run.game).getNextStartedActivity());
			SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
			String page = shadowOf(screen.webView).getLastLoadedUrl();
			assertTrue(page, page.startsWith(server.url() + "/redir/welcome.php?data="));
			assertTrue(query(page).contains("lang=EN"));
			assertTrue(query(page).endsWith("&is_pau=0"));
			// CRMisActive reports 1 while a screen is shown.
			assertEquals(1, Game.CRMisActive());

			// A link's server answers where it leads; a link whose server fails opens as it is.
			WebViewClient links = shadowOf(screen.webView).getWebViewClient();
			// A "link:" URL is handled here: its target is fetched, and the body it returns, a
			// market link, is opened.
			assertTrue(links.shouldOverrideUrlLoading(screen.webView, "link:" + server.url() + "/go"));
			waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
			assertEquals("market://details?id=x", shadowOf(screen).getNextStartedActivity().getDataString());
			// The server has no answer for /none, so the link's own URL is opened instead.
			links.shouldOverrideUrlLoading(screen.webView, "link:" + server.url() + "/none");
			waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
			assertEquals(server.url() + "/none", shadowOf(screen).getNextStartedActivity().getDataString());
			// An ordinary URL is left for the web view to load.
			assertFalse(links.shouldOverrideUrlLoading(screen.webView, server.url() + "/more"));

			// A choice goes to the game and ends the screen.
			assertTrue(links.shouldOverrideUrlLoading(screen.webView, "goto:shop"));
			assertTrue(screen.isFinishing());
			assertEquals(0, Game.CRMisActive());
			assertTrue(GameRun.engine.contains("Game.nativeSplashScreenSelect(\"shop\")"));
			assertTrue(GameRun.engine.contains("Game.nativeWelcomeScreenClose()"));

			// Opened again, Back ends it.
			GameRun.engine.clear();
			Game.isBlackScreenDevice = true;
			// With isBlackScreenDevice set, opening the screen marks isBrowserOpen until it
			// closes.
			Game.launchWelcomeScr(2);
			assertTrue(Game.isBrowserOpen);
			SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class,
					nextStarted(run.game, SplashScreenActivity.class)).setup().get();
			// Back is sent as a full press, key down and then key up.
			again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(again.isFinishing());
			assertTrue(GameRun.engine.contains("Game.nativeWelcomeScreenClose()"));
			assertFalse(Game.isBrowserOpen);
			assertEquals(0, Game.welcomeScreenState);
		}
	}

	@Test
	public void cachedScreensAreKeptPerIdAndLanguageShownDeletedAndNotShownWhenMissing() throws Exception {
		GameRun run = GameRun.start();
		// Marks external storage as mounted before anything is downloaded to it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try (LocalServer server = new LocalServer()) {
			server.answer("/redir/welcome.php", "<p>Welcome</p>\n<img src=\"" + server.url() + "/art/map.png\" usemap=\"#m\">")
					.answer("/art/map.png", "png").serve("welcome");
			Game.CRMSetWSLanguage(0);
			// Ids are given as one comma-separated string, with a space after the comma.
			Game.CRMdownloadWS("7, 8");
			waitFor(() -> Game.CRMisWSReady("7") == 1 && Game.CRMisWSReady("8") == 1);
			File folder = new File(run.game.getExternalFilesDir(null), "WelcomeScreens/7/EN");
			assertTrue(new File(folder, "map.png").exists());
			// Four requests in all: a page and its map.png for each of the two ids.
			waitFor(() -> server.requests.size() == 4);
			assertTrue(query(server.requests.get(0)).contains("lang=EN"));
			// Each download request carries the id and dl=1.
			assertTrue(query(server.requests.get(0)).contains("&id=7&dl=1"));

			// Another language is kept apart.
			Game.CRMSetWSLanguage(2);
			// Screens are kept per language, so under language 2 id 7 is not ready.
			assertEquals(0, SplashScreenActivity.isWSReady("7"));

			Game.CRMSetWSLanguage(0);
			Game.CRMshowLocalWS("7");
			// Waits until the screen is started or the show has given up.
			waitFor(() -> Game.CRMisActive() == 0 || shadowOf(run.game).peekNextStartedActivity() != null);
			Intent intent = nextStarted(run.game, SplashScreenActivity.class);
			assertTrue(intent.getBooleanExtra("wasCached", false));
			SplashScreenActivity screen = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
			// A cached screen loads welcome.html from the folder for its id and language.
			assertEquals("file://" + folder + "/welcome.html", shadowOf(screen.webView).getLastLoadedUrl());
			assertEquals(1, Game.CRMisActive());
			// A "close:" link ends the screen.
			shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "close:");
			assertEquals(0, Game.CRMisActive());
			assertTrue(GameRun.engine.contains("Game.nativeWelcomeScreenClose()"));

			Game.CRMdeleteWS("7");
			assertEquals(0, Game.CRMisWSReady("7"));
			// Deleting one id leaves the others in place.
			assertEquals(1, Game.CRMisWSReady("8"));
		}
		// An id never downloaded, whose server does not answer, is fetched, not kept, and not shown.
		try (LocalServer empty = new LocalServer().serve("welcome")) {
			assertEquals(0, Game.CRMisWSReady("9"));
			// Deleting an id that was never kept does not throw.
			Game.CRMdeleteWS("9");
			Game.CRMshowLocalWS("9");
			// Showing a missing id fetches it first, so CRMisActive stays 1 until the fetch fails.
			assertEquals(1, Game.CRMisActive());
			waitFor(() -> Game.CRMisActive() == 0);
			assertEquals(1, empty.requests.size());
			assertEquals(0, Game.CRMisWSReady("9"));
			assertNull(shadowOf(run.game).getNextStartedActivity());
		}
	}
}
