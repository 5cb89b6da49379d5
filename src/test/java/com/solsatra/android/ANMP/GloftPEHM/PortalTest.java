/*
 * Checks both forms of the social portal that the engine opens through Game. The first form,
 * GLiveMain, is started with an activity intent and keeps its overlays and launch flag in static
 * fields. The second, GLLiveActivity, is started for a result and hands the login back to Game.
 * Game then shows notices as web views in Game.rootLayout. serve("portal") points the portal
 * setting at a LocalServer, so every loaded URL is compared against its address.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftPEHM.GLiveHTML.GLLiveActivity;
import com.solsatra.android.ANMP.GloftPEHM.GLiveHTML.HtmlCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The social portal in both forms, as the engine opens it through Game.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	@Test
	public void firstFormShowsItsPageAddsTheOverlaysAndLeavesWithTheLogin() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer().serve("portal")) {
			// The argument 3 appears as lang=3 in the first page's URL.
			Game.launchGLLive(3);
			assertTrue(GLiveMain.isLaunched);
			Intent intent = shadowOf(run.game).getNextStartedActivity();
			// The activity is built from the recorded intent because Robolectric only records the
			// start.
			GLiveMain portal = Robolectric.buildActivity(GLiveMain.class, intent).setup().get();
			WebView page = portal.webView;
			assertEquals(server.url() + "/glive/index?lang=3&gginame=52235", shadowOf(page).getLastLoadedUrl());

			// The home page brings the panel; another page brings the button.
			WebViewClient client = shadowOf(page).getWebViewClient();
			// Calling onPageFinished by hand replaces a real page load. The overlay then appears
			// only after DelayedOverlayTask posts it, which waitUntilShown waits for.
			client.onPageFinished(page, GLiveMain.homePage);
			waitUntilShown(GLiveMain.overlayPanelText);
			assertSame(GLiveMain.mainLayout, GLiveMain.overlayPanel.getParent());
			client.onPageFinished(page, server.url() + "/glive/friends");
			waitUntilShown(GLiveMain.overlayButton);
			// The overlay button leads back to the home page.
			GLiveMain.overlayButton.performClick();
			assertEquals(GLiveMain.homePage, shadowOf(page).getLastLoadedUrl());

			assertTrue(client.shouldOverrideUrlLoading(page, "glive://login?user=ann&pass=pw"));
			assertTrue(portal.isFinishing());
			assertFalse(GLiveMain.isLaunched);
			assertTrue(GameRun.engine.contains("Game.nativeExitGLLive(\"ann\", \"pw\")"));
		}
	}

	@Test
	public void secondFormLogsInForResultAndPopsNoticesOverTheGame() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer().serve("portal")) {
			// The second argument, 1, becomes the request code of the activity started for a
			// result.
			Game.launchGLLive_new(0, 1);
			ShadowActivity.IntentForResult request = shadowOf(run.game).getNextStartedActivityForResult();
			assertEquals(1, request.requestCode);
			Activity portal = Robolectric.buildActivity(GLLiveActivity.class, request.intent).setup().get();
			WebView page = (WebView) shadowOf(portal).getContentView();
			assertEquals(server.url() + "/glive/login?gginame=52235&trophies=&quicklogin=1&beta=1",
					shadowOf(page).getLastLoadedUrl());
			// Ordinary portal pages stay in the web view; only the glive: link is taken over.
			assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.url() + "/glive/help"));
			assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "glive://login?user=ann&pass=secret"));
			assertTrue(portal.isFinishing());
			// The portal's result is fed back to Game by hand. That is what sets
			// returnedFromLiveFlag and the stored user and password read next.
			shadowOf(run.game).receiveResult(request.intent, shadowOf(portal).getResultCode(), null);
			assertTrue(Game.returnedFromLiveFlag);
			assertEquals("ann", Game.GetGLLiveUsername());
			assertEquals("secret", Game.GetGLLivePassword());

			final List<String> told = new ArrayList<>();
			Game.trophyNotifier = new HtmlCallback() {
				public void onStarted() {
					told.add("started");
				}

				public void onStopped() {
					told.add("stopped");
				}
			};
			// A notice is appended after the existing children, so the new one sits at index
			// children.
			int children = Game.rootLayout.getChildCount();
			Game.notifyTrophy(7);
			WebView notice = (WebView) Game.rootLayout.getChildAt(children);
			assertEquals(server.url() + "/glive/trophy?id=7&user=ann", shadowOf(notice).getLastLoadedUrl());
			assertEquals(List.of("started"), told);
			// Advancing the clock by POPUP_TIME removes the notice and makes the callback report
			// that it stopped.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GLLiveActivity.POPUP_TIME));
			assertEquals(children, Game.rootLayout.getChildCount());
			assertEquals(List.of("started", "stopped"), told);

			Game.showGLLiveWelcome();
			WebView welcome = (WebView) Game.rootLayout.getChildAt(children);
			assertEquals(server.url() + "/glive/welcome?user=ann", shadowOf(welcome).getLastLoadedUrl());
			// Logging out resets both stored values to empty strings.
			Game.logoutGLLIVE();
			assertEquals("", Game.GetGLLiveUsername());
			assertEquals("", Game.GetGLLivePassword());
		}
	}

	/** DelayedOverlayTask waits on its own thread, then posts the view to the UI thread. */
	private static void waitUntilShown(View view) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (view.getParent() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(GLiveMain.mainLayout, view.getParent());
	}
}
