/*
 * Robolectric tests of the game's ad features against a LocalServer that records each request and
 * answers with texts set per path. Each test starts the game with GameRun.start, triggers an
 * engine call on Game, then waits with waitFor, which keeps running the main looper so that work
 * posted from background threads completes. Assertions read the recorded requests, the ad web
 * view's shadow and the started intents. Answers can be changed in the middle of a test, and
 * requestTo finds the first recorded request with a given prefix.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The ad jobs as the engine starts them: banner, interstitial, free cash, cinema, ad links and the
 * paying-user setting, against a local ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/** Polls the condition, running the main looper's posts, for at most 10 s. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The main looper runs posted work only when the test idles it, so each poll idles it
		// once.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent nextStarted(GameRun run) {
		return shadowOf(run.game).getNextStartedActivity();
	}

	private static String requestTo(LocalServer server, String path) {
		// The first match wins, so a second request to the same path is not seen.
		for (String request : server.requests) {
			if (request.startsWith(path)) {
				return request;
			}
		}
		return null;
	}

	/** The page finishes (or fails first) as the web view reports it, and the load thread ends. */
	private static void finishPage(boolean failed) throws InterruptedException {
		AdWebView view = Game.adServer.adWebView;
		WebViewClient client = shadowOf(view).getWebViewClient();
		// An error reported before onPageFinished is what makes the page count as failed.
		if (failed) {
			client.onReceivedError(view, -2, "failed", shadowOf(view).getLastLoadedUrl());
		}
		client.onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		// Waits up to 5 s for the load thread, then idles so that anything it posted runs.
		Game.adServer.loadThread.join(5000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerShowsTheSolsatraPageAndHideAdsHidesIt() throws Exception {
		// The banner answer names the expected page, so the ad page is loaded, with its data in a
		// single data parameter followed by enc=1.
		try (LocalServer server = new LocalServer().answer("/banner", "X|SOLSATRA").serve("ads")) {
			GameRun.start();
			AdWebView view = Game.adServer.adWebView;
			assertEquals(Game.rootLayout, view.getParent());

			Game.showAds(1);
			waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
			// The request starts with the language and ends with is_pau=0, because the paying-user
			// flag was never set.
			assertTrue(requestTo(server, "/banner?lg=EN&").endsWith("&is_pau=0"));
			assertTrue(shadowOf(view).getLastLoadedUrl().matches(server.url() + "/adpage\\?data=[^?&]+&enc=1"));
			finishPage(false);
			assertEquals(View.VISIBLE, view.getVisibility());
			assertFalse(Game.adServer.isLoading);

			Game.hideAds();
			// hideAds takes effect only after the looper runs.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, view.getVisibility());
		}
	}

	@Test
	public void bannerStaysHiddenWithoutSolsatraOrWhenItsPageFails() throws Exception {
		// An answer of 0 means no banner: loading ends without any page being loaded.
		try (LocalServer server = new LocalServer().answer("/banner", "0").serve("ads")) {
			GameRun.start();
			AdWebView view = Game.adServer.adWebView;
			Game.showAds(1);
			waitFor(() -> !Game.adServer.isLoading);
			assertNull(shadowOf(view).getLastLoadedUrl());

			server.answer("/banner", "X|SOLSATRA");
			Game.showAds(1);
			waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
			// A page that fails keeps the view hidden, and adState ends as "none".
			finishPage(true);
			assertEquals(View.GONE, view.getVisibility());
			assertEquals("none", Game.adServer.adState);
		}
	}

	@Test
	public void interstitialOpensFullScreenAndItsButtonsWork() throws Exception {
		try (LocalServer server = new LocalServer().answer("/interstitials", "INTERSTITIALS:X|SOLSATRA")
				.answer("/ad", "<html>ad</html>").serve("ads")) {
			GameRun run = GameRun.start();
			Game.showAds(4);
			waitFor(() -> !Game.adServer.isLoading);
			Game.showInterstitial();
			waitFor(() -> !Game.adServer.isRequesting);
			// type=4 matches the earlier showAds(4) call.
			assertTrue(requestTo(server, "/interstitials?").endsWith("&interstitials=1&is_pau=0&type=4"));
			Intent intent = nextStarted(run);
			assertEquals(AdServerActivity.class.getName(), intent.getComponent().getClassName());
			String ad = intent.getStringExtra("url");
			assertTrue(ad.startsWith(server.url() + "/ad?ver=2.3.3d&lg=EN&"));

			AdServerActivity activity = Robolectric.buildActivity(AdServerActivity.class, intent).setup().get();
			assertEquals(ad, shadowOf(activity.page).getLastLoadedUrl());
			// Info reloads the ad with ctg=INFO, retry reloads the plain ad URL, store opens a
			// viewer on the ad with ctg=STORE, and close finishes the activity.
			activity.findViewById(R.id.ad_info).performClick();
			assertEquals(ad + "&ctg=INFO", shadowOf(activity.page).getLastLoadedUrl());
			activity.findViewById(R.id.ad_retry).performClick();
			assertEquals(ad, shadowOf(activity.page).getLastLoadedUrl());
			activity.findViewById(R.id.ad_store).performClick();
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals(ad + "&ctg=STORE", store.getDataString());
			activity.findViewById(R.id.ad_close).performClick();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void interstitialOpensNothingWithoutAnAdOrWhenTheAdPageIsMissing() throws Exception {
		// An answer of 0 opens nothing. Later, an answer naming the page leads to an /ad request,
		// but /ad has no answer, so still no activity opens.
		try (LocalServer server = new LocalServer().answer("/interstitials", "0").serve("ads")) {
			GameRun run = GameRun.start();
			Game.showInterstitial();
			waitFor(() -> !Game.adServer.isRequesting);
			assertNull(nextStarted(run));

			server.answer("/interstitials", "INTERSTITIALS:SOLSATRA");
			Game.showInterstitial();
			waitFor(() -> !Game.adServer.isRequesting);
			assertTrue(requestTo(server, "/ad?") != null);
			assertNull(nextStarted(run));
		}
	}

	@Test
	public void freeCashOpensTheFirstWorkingOfferAndASecondOneAfterTheReset() throws Exception {
		try (LocalServer server = new LocalServer().serve("ads")) {
			// The first offer link has no answer on the server, so both links are requested and
			// the second is the one opened.
			server.answer("/freecash", "FREE:" + server.url() + "/gone|" + server.url() + "/offer").answer("/offer", "offer");
			GameRun run = GameRun.start();
			run.drawFrames(800, 480, 1);
			assertFalse(Game.checkFreeCashReady());
			Game.loadFreeCash(2);
			waitFor(Game::checkFreeCashReady);

			Game.showFreeCash();
			waitFor(() -> requestTo(server, "/offer") != null);
			waitFor(() -> shadowOf(run.game).peekNextStartedActivity() != null);
			assertTrue(requestTo(server, "/gone") != null);
			assertEquals(server.url() + "/offer", nextStarted(run).getStringExtra("url"));
			assertTrue(Game.isFreeCashShown);

			// Within 3 s of the last offer a new one is refused, even with the flag cleared.
			Game.isFreeCashShown = false;
			Game.showFreeCash();
			assertFalse(Game.isFreeCashShown);
			Game.isFreeCashShown = true;

			// Back from the offer, the game resumes and DelayedResetRunnable allows the next one.
			run.controller.pause().resume();
			waitFor(() -> !Game.isFreeCashShown);
			// Moves the last show 3 s into the past, so the 3 s guard lets the next one through.
			Game.lastFreeCashTime -= 3000;
			Game.showFreeCash();
			waitFor(() -> shadowOf(run.game).peekNextStartedActivity() != null);
			assertEquals(server.url() + "/offer", nextStarted(run).getStringExtra("url"));
		}
	}

	@Test
	public void freeCashWithoutAnOfferOrAnAnswerTellsThePlayer() throws Exception {
		// Not in try-with-resources, because the server is closed midway to test the no-answer
		// case.
		LocalServer server = new LocalServer().answer("/freecash", "FREE:").serve("ads");
		GameRun run = GameRun.start();
		run.drawFrames(800, 480, 1);
		Game.loadFreeCash(2);
		waitFor(Game::checkFreeCashReady);

		// An empty link opens nothing.
		int toasts = ShadowToast.shownToastCount();
		Game.showFreeCash();
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
		assertEquals(run.game.getString(R.string.ad_offer_not_found), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(run));
		waitFor(() -> !Game.isFreeCashShown);

		server.close();
		Game.lastFreeCashTime -= 3000;
		Game.showFreeCash();
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
		assertEquals(run.game.getString(R.string.ad_server_no_answer), ShadowToast.getTextOfLatestToast());

		Game.loadFreeCash(2);
		// With the server gone, loading leaves free cash not ready.
		waitFor(() -> !Game.checkFreeCashReady());
	}

	@Test
	public void cinemaOpensFullScreen() throws Exception {
		try (LocalServer server = new LocalServer().serve("ads")) {
			GameRun run = GameRun.start();
			// Language 2 gives lg=DE, and the arguments are URL-encoded, so "m 1" becomes m%201.
			Game.SetGameLanguage(2);
			Game.openSolsatraCinema("m 1", "r2");
			Intent intent = nextStarted(run);
			assertEquals(AdServerActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(server.url() + "/cinema?game=PEHM&ver=2.3.3d&lg=DE&a=m%201&b=r2", intent.getStringExtra("url"));
		}
	}

	@Test
	public void adLinksGoToTheGameTheBrowserOrAViewer() throws Exception {
		GameRun run = GameRun.start();
		AdWebView view = Game.adServer.adWebView;
		WebViewClient client = shadowOf(view).getWebViewClient();
		// A goto: link is handled inside the game, which sends its target to the engine.
		assertTrue(client.shouldOverrideUrlLoading(view, "goto:shop"));
		assertTrue(GameRun.engine.contains("Game.nativeSplashScreenSelect(\"shop\")"));
		// Offline, the game's choice shows the offline message instead of reaching the engine.
		GameRun.engine.clear();
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) run.game.getSystemService("connectivity"));
		// Both mobile and Wi-Fi are marked disconnected, so the game sees no network.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
					NetworkInfo.State.DISCONNECTED));
		}
		Game.lastConnectionCheckTime = 0;
		assertTrue(client.shouldOverrideUrlLoading(view, "goto:shop"));
		assertEquals(run.game.getString(2131231648), Game.popupMessage);
		assertFalse(GameRun.engine.toString().contains("nativeSplashScreenSelect"));
		assertNull(nextStarted(run));

		// browser: opens the in-game browser on the rest of the link. link: opens an intent whose
		// data is the rest of the link, and a plain http link opens an ACTION_VIEW intent.
		client.shouldOverrideUrlLoading(view, "browser:http://help.test/faq");
		Intent browser = nextStarted(run);
		assertEquals(InGameBrowser.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://help.test/faq", browser.getStringExtra("url"));

		client.shouldOverrideUrlLoading(view, "link:http://promo.test/a");
		assertEquals("http://promo.test/a", nextStarted(run).getDataString());
		client.shouldOverrideUrlLoading(view, "http://promo.test/b");
		Intent viewer = nextStarted(run);
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("http://promo.test/b", viewer.getDataString());
	}

	@Test
	public void payingUserReachesEveryAdRequestAndTheWelcomeScreen() throws Exception {
		// All three paths answer 0, so no ad is shown; only the requests matter.
		try (LocalServer server = new LocalServer().answer("/banner", "0").answer("/interstitials", "0")
				.answer("/freecash", "0").serve("ads")) {
			GameRun.start();
			Game.setIsPAU(1);
			// Language 1 gives lg=FR in every request.
			Game.SetGameLanguage(1);
			assertTrue(SplashScreenActivity.isPAU);
			Game.showAds(1);
			Game.showInterstitial();
			Game.loadFreeCash(1);
			// Exactly three requests, one per ad kind, each carrying is_pau=1.
			waitFor(() -> server.requests.size() == 3);
			for (String path : new String[] {"/banner?", "/interstitials?", "/freecash?"}) {
				String request = requestTo(server, path);
				assertTrue(request, request.startsWith(path + "lg=FR&") && request.contains("&is_pau=1"));
			}

			Game.setIsPAU(0);
			assertFalse(SplashScreenActivity.isPAU);
		}
	}
}
