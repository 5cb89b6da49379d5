/*
 * Opens the in-game browser's pages by index through Game.openInGameBrowser after
 * initInGameBrowser and checks the URL in the InGameBrowser intent Game starts. A first call
 * before any server is up shows the default base; inside the try a LocalServer answers the browser
 * endpoint, so the URLs carry its address and the unread-count request returns 3. An InGameBrowser
 * activity is finally built from a captured intent to check the loaded URL and the Back key pair.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-game browser's pages, opened through Game.openInGameBrowser as the engine does. */
@RunWith(RobolectricTestRunner.class)
public class InGameBrowserTest {

	@Test
	public void eachPageOpensOnTheBrowserServerAndBackClosesIt() throws Exception {
		GameRun run = GameRun.start();
		Game.initInGameBrowser(1, "ann@example.com", "secret", 0);
		Game.openInGameBrowser(1, null);
		String page = WelcomeScreenTest.nextStarted(run.game, InGameBrowser.class).getStringExtra("url");
		assertTrue(page, page.startsWith("https://redirect.example/redir/ingamebrowser.php?ctg=FORUM&"));

		try (LocalServer server = new LocalServer().answer("/redir/ingamebrowser.php", "3").serve("browser")) {
			// Called again inside the try, after which the page URLs start with the server's
			// address.
			Game.initInGameBrowser(1, "ann@example.com", "secret", 0);
			// Index to page name; 3 and 4 are null because they are tested below, 3 with a given
			// URL and 4 for the unread count.
			String[] pages = { "SUPPORT", "FORUM", "NEWS", null, null, "TERMS", "PRIVACY", "EULA", "RATE" };
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					// Each page answers -2 and starts one intent whose query names the page, then
					// fixed game, language, client, account and type fields, with "@" and ":"
					// percent-encoded.
					assertEquals(-2, Game.openInGameBrowser(i, null));
					page = WelcomeScreenTest.nextStarted(run.game, InGameBrowser.class).getStringExtra("url");
					assertEquals(server.url() + "/redir/ingamebrowser.php?ctg=" + pages[i] + "&from=PEHM&game_ver=2.3.3d&lang=EN"
							+ "&clientid=1367%3A52235%3A2.3.3d%3Aandroid%3Agoogleplay&account=ann%40example.com&type=1", page);
				}
			}
			assertEquals(-2, Game.openInGameBrowser(3, "https://example.com/help"));
			Intent intent = WelcomeScreenTest.nextStarted(run.game, InGameBrowser.class);
			assertEquals("https://example.com/help", intent.getStringExtra("url"));

			// The unread count arrives in the background and is answered on a later call.
			assertEquals(0, Game.openInGameBrowser(4, null));
			WelcomeScreenTest.waitFor(() -> InGameBrowser.getUnreadNewsNumber() == 3);
			assertTrue(server.requests.get(0).contains("ctg=UNREAD_NEWS&"));

			// An unknown page opens nothing.
			assertEquals(-2, Game.openInGameBrowser(9, null));
			// Index 9 still answers -2 but no activity is started.
			assertNull(shadowOf(run.game).getNextStartedActivity());

			InGameBrowser browser = Robolectric.buildActivity(InGameBrowser.class, intent).setup().get();
			assertEquals("https://example.com/help", shadowOf(browser.webView).getLastLoadedUrl());
			assertFalse(GameRun.engine.contains("Game.SendCloseIngameBrowser()"));
			// Back is sent as a down and up pair; only then is the browser finishing and the close
			// reported to the engine.
			browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(browser.isFinishing());
			assertTrue(GameRun.engine.contains("Game.SendCloseIngameBrowser()"));
		}
	}
}
