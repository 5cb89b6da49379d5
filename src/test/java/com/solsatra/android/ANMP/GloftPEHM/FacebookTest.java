/*
 * Runs Game's Facebook calls under Robolectric, where no login or dialog can complete, and checks
 * the engine log, the session state and the requests a LocalServer receives on the redirect path.
 * Login and posting send a ping on a separate thread, so awaitHit polls the server's request list,
 * and the ping's data parameter is decrypted with Encrypter to check its query. The session test
 * also saves Game's state and builds a new Game from that bundle to see the session recreated.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.facebook.Session;
import com.facebook.SessionState;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	@Test
	public void loginFailsLogoutClosesAndTheSessionOutlivesTheActivityState() throws Exception {
		GameRun run = GameRun.start();
		// Start leaves an active session in CREATED state; logout must move this same object to
		// CLOSED.
		Session created = Session.getActiveSession();
		assertEquals(SessionState.CREATED, created.getState());

		Game.facebookGLSocialLib_setAppId("YOUR_FACEBOOK_APP_ID");
		// The first id is accepted, while a numeric id is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> Game.facebookGLSocialLib_setAppId("1234567890"));

		Game.facebookGLSocialLib_logout(1);
		idle();
		assertEquals(SessionState.CLOSED, created.getState());

		// The server is closed by try-with-resources after the ping arrives; the login fails, the
		// engine gets callback 1 with login false, and no token is kept.
		try (LocalServer redirect = new LocalServer().serve("redirect")) {
			Game.facebookGLSocialLib_login(1);
			idle();
			assertTrue(GameRun.engine.contains("Game.nativeFacebookCallback(1, false, \"{\"login\":false}\")"));
			assertFalse(Game.isLoginInProgress);
			assertFalse(Game.facebookGLSocialLib_isLoggedIn());
			assertEquals("", Game.facebookGLSocialLib_getAccessToken());
			awaitHit(redirect);
		}

		// Saved and restored: a new Game without a session makes one from the saved state.
		Bundle state = new Bundle();
		// Game is paused before its state is saved; clearing the active session makes the new
		// Game's create depend only on the bundle.
		run.controller.pause().saveInstanceState(state);
		Session.setActiveSession(null);
		Robolectric.buildActivity(Game.class, run.game.getIntent()).create(state);
		assertEquals(SessionState.CREATED, Session.getActiveSession().getState());
	}

	@Test
	public void postRequestAndGraphEndWithoutASessionAndThePingGoesToTheRedirect() throws Exception {
		GameRun.start();
		try (LocalServer redirect = new LocalServer().serve("redirect")) {
			Game.facebookGLSocialLib_postToWall("caption", "http://link.example", "name", "http://pic.example/p.png", "description");
			idle();
			// The feed dialog was cancelled.
			assertTrue(GameRun.engine.contains("Game.nativeFacebookPostToWallSent(false)"));
			assertEquals("caption", Game.pendingPostBundle.getString("caption"));
			// Removes everything up to "?data=" and a trailing "&enc=1", leaving the encrypted
			// payload for Encrypter.decrypt.
			String query = Encrypter.decrypt(awaitHit(redirect).replaceAll(".*[?]data=|&enc=1$", ""));
			assertTrue(query, query.startsWith("from=PEHM&op=ANMP&pp=1&game=PEHM&ver=2.3.3d&lg=EN&"));
			assertTrue(query, query.endsWith("&ctg=FBOOK"));
		}

		// With the log cleared, both calls together must leave exactly one entry: a single failed
		// callback 1 with empty text.
		GameRun.engine.clear();
		Game.facebookGLSocialLib_sendRequest("42", "title", "message");
		Game.facebookGLSocialLib_sendGraph(0, "me?");
		idle();
		assertEquals(java.util.List.of("Game.nativeFacebookCallback(1, false, \"\")"), GameRun.engine);
		assertFalse(Game.facebookGLSocialLib_isLoggedIn());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The ping runs on its own thread: waits for it to reach the redirect server. */
	private static String awaitHit(LocalServer redirect) throws InterruptedException {
		// Up to 100 tries of 50 ms, about five seconds; then exactly one request must have
		// arrived, on the /redir/ path.
		for (int i = 0; i < 100 && redirect.requests.isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, redirect.requests.size());
		String hit = redirect.requests.get(0);
		assertTrue(hit, hit.startsWith("/redir/?data="));
		return hit;
	}
}
