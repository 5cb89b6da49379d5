/*
 * Checks the promotion page that the engine opens with launchIGP, and the rewards fetched from the
 * same server when the game resumes. serve("igp") points the igp setting at a LocalServer. The
 * server answers /redir/rewards.php with JSON assembled from ITEM prefixes.
 * WelcomeScreenTest.nextStarted and WelcomeScreenTest.waitFor are reused to get the started
 * activity and to poll.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-game promotion page, and the rewards fetched when the game comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	@Test
	public void promotionPageShowsProgressAndErrorsAndItsCloseButtonEndsIt() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer().serve("igp")) {
			Game.isBlackScreenDevice = true;
			Game.launchIGP(-1);
			assertTrue(Game.isBrowserOpen);
			IGPFreemiumActivity igp = Robolectric.buildActivity(IGPFreemiumActivity.class,
					WelcomeScreenTest.nextStarted(run.game, IGPFreemiumActivity.class)).setup().get();
			String page = shadowOf(igp.webView).getLastLoadedUrl();
			assertTrue(page, page.startsWith(server.url() + "/redir/igp.php?from=PEHM&game_ver=2.3.3d&lang=EN&"));

			WebViewClient client = shadowOf(igp.webView).getWebViewClient();
			// The web view client is driven by hand. A page start shows the progress dialog, and a
			// received error removes the dialog and shows the error text as a toast.
			client.onPageStarted(igp.webView, page, null);
			assertTrue(igp.progressDialog.isShowing());
			client.onReceivedError(igp.webView, -2, "Page not found", page);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(igp.progressDialog);
			assertEquals("Page not found", ShadowToast.getTextOfLatestToast());

			// A release outside the close button does nothing; a release on it closes the page.
			ViewGroup layout = (ViewGroup) ((ViewGroup) igp.findViewById(android.R.id.content)).getChildAt(0);
			ImageButton close = (ImageButton) layout.getChildAt(1);
			close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			// The button reacts to the release, not the press, and x = -5 lies left of its bounds.
			close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -5, 0, 0));
			assertFalse(igp.isFinishing());
			close.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			assertTrue(igp.isFinishing());
			assertTrue(GameRun.engine.contains("Game.nativeIGPClose()"));
			// Closing also resets the launch state to 0 and clears the browser-open flag.
			assertEquals(0, Game.igpLaunchState);
			assertFalse(Game.isBrowserOpen);
		}
	}

	/**
	 * The shared start of one reward item; each use appends a type and an amount and closes the
	 * object.
	 */
	static final String ITEM = "{\"id\":1,\"isInstall\":0,\"destGameCode\":\"PEHM\",\"creation\":\"today\",";

	@Test
	public void rewardsFetchedOnResumeAddUpAndShowTheirDialog() throws Exception {
		GameRun run = GameRun.start();
		try (LocalServer server = new LocalServer().serve("igp")) {
			// The answer holds blings items of 2 and 3, a kibbles item of 4, a gems item of 9, and
			// a message used as the dialog's title and text.
			server.answer("/redir/rewards.php", "{\"status\":0,\"items\":[" + ITEM + "\"type\":\"blings\",\"amount\":2},"
					+ ITEM + "\"type\":\"blings\",\"amount\":3}," + ITEM + "\"type\":\"kibbles\",\"amount\":4},"
					+ ITEM + "\"type\":\"gems\",\"amount\":9}],\"message\":{\"title\":\"Gift\",\"content\":\"For you\"}}");
			// Pausing and then resuming starts the rewards fetch on another thread.
			run.controller.pause();
			run.controller.resume();
			WelcomeScreenTest.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idle();
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			});
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Gift", shadowOf(dialog).getTitle());
			assertEquals("For you", shadowOf(dialog).getMessage());
			// The first request must be the rewards call with the game code, version and language
			// in its query.
			assertTrue(server.requests.get(0).startsWith("/redir/rewards.php?action=retrieveItems&game_code=PEHM&game_ver=2.3.3d&lang=EN&"));

			// Items of the same type are summed. Kibbles 4 reaches the engine as nativeBonus(2,
			// 4), and blings 2 + 3 reaches it as nativeBonus(1, 5).
			WelcomeScreenTest.waitFor(() -> GameRun.engine.contains("Game.nativeBonus(2, 4)"));
			assertTrue(GameRun.engine.contains("Game.nativeBonus(1, 5)"));

			// A refusal from the server grants nothing and shows nothing.
			server.answer("/redir/rewards.php", "{\"status\":1,\"message\":\"no rewards\"}");
			shadowOf(Looper.getMainLooper()).idle();
			// Shown dialogs are counted before the fetch, so an unchanged count proves no new
			// dialog appeared.
			int shown = ShadowDialog.getShownDialogs().size();
			GameRun.engine.clear();
			// The fetch thread is run directly and joined, so its work is done before the checks.
			ItemRetrieveThread fetch = new ItemRetrieveThread();
			fetch.start();
			fetch.join();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(GameRun.engine.toString().contains("nativeBonus"));
			assertEquals(shown, ShadowDialog.getShownDialogs().size());

			// Type 0 with amount 5 produces the kibbles reward dialog checked below.
			Game.showTapjoyReward(0, 5);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Free Reward", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			assertEquals("Congratulations! You got 5 kibbles.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
	}
}
