/*
 * Checks the Game helpers that open links, run HTTP requests and send encrypted redirect hits. A
 * fake browser is registered in the package manager and a local server plays the other end.
 * Encrypted links carry their query in a data parameter ending in &enc=1, which decrypted()
 * unpacks.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebHelpersTest {

	/** The query of an encrypted redirect URL, decrypted. */
	private static String decrypted(String url) {
		// The 6 skips "?data=", and the data ends before the last "&enc=1"; so
		// host/redir/?data=XYZ&enc=1 gives XYZ, which is then decrypted and trimmed.
		String data = url.substring(url.indexOf("?data=") + 6, url.lastIndexOf("&enc=1"));
		return Encrypter.decrypt(data).trim();
	}

	@Test
	public void browserOpensTheFilledInLinkOrSaysNothingCanOpenIt() {
		GameRun run = GameRun.start();
		ShadowPackageManager packages = shadowOf(run.game.getPackageManager());
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		// Registers an activity that takes http ACTION_VIEW intents, so openBrowser has something
		// to start.
		packages.addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, web);

		Game.SetGameLanguage(11);
		// With language 11, the IMEI and Encode64 placeholders come out as 0000000 and null, and
		// lg=AR is appended.
		Game.openBrowser("http://shop.example/p?udid=IMEI&opref=Encode64");
		assertEquals("http://shop.example/p?udid=0000000&opref=null&lg=AR",
				shadowOf(run.game).getNextStartedActivity().getDataString());
		// An empty URL starts nothing.
		Game.openBrowser("");
		assertNull(shadowOf(run.game).getNextStartedActivity());

		Game.SetGameLanguage(0);
		// Customer support builds its link on the redirect base stored in the Servers preferences.
		run.game.getSharedPreferences("Servers", Context.MODE_PRIVATE).edit().putString("redirect", "http://help.example").commit();
		Game.launchCustomerSupport();
		String support = shadowOf(run.game).getNextStartedActivity().getDataString();
		assertTrue(support, support.startsWith("http://help.example/redir/?from=PEHM&op=ANMP&ctg=SUPPORT&opref="));
		assertTrue(support, support.endsWith("&lg=EN"));

		Game.launchShare();
		Intent chooser = shadowOf(run.game).getNextStartedActivity();
		// launchShare starts a chooser whose wrapped intent is a plain-text send.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());

		packages.removeActivity(browser);
		Game.openBrowser("http://shop.example/p");
		// With no browser left, a toast is shown instead; idling the looper lets it reach
		// ShadowToast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(run.game.getString(0x7f080365), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void httpHelpersAnswerTheBodyOrNull() throws Exception {
		GameRun.start();
		try (LocalServer server = new LocalServer().answer("/news", "first\nsecond").answer("/a b", "moved")) {
			// The body's lines are joined without their newlines. A path the server does not
			// answer gives "", while an unreachable port gives null.
			assertEquals("first" + "second", Game.getHttpResponse(server.url() + "/news"));
			assertEquals("", Game.getHttpResponse(server.url() + "/missing"));
			assertEquals("moved", Game.getRedirectURL(server.url() + "/a b"));
			// The third request shows that the space in the path was sent as %20.
			assertEquals("/a%20b", server.requests.get(2));
			assertNull(Game.getHttpResponse("http://127.0.0.1:1/news"));
			assertNull(Game.getRedirectURL("not a url"));
		}
	}

	@Test
	public void ratingAndFacebookHitsSendTheirQueryEncrypted() throws Exception {
		try (LocalServer server = new LocalServer().answer("/redir/", "ok").serve("redirect")) {
			GameRun.start();
			Game.SetGameLanguage(2);
			Game.RateTheGame(0);
			assertTrue(Game.ratingUrl.startsWith(server.url() + "/redir/?data="));
			String rating = decrypted(Game.ratingUrl);
			// Language 2 gives lg=DE, and the version is sent as 2.3.3d.
			assertTrue(rating, rating.startsWith("from=PEHM&op=ANMP&t=review&game=PEHM&ctg=GAME_REVIEW&ver=2.3.3d&lg=DE&"));

			Game.SetGameLanguage(11);
			Game.RateTheGame(1);
			// For rating, language 11 falls back to lg=EN, unlike openBrowser's lg=AR.
			assertTrue(decrypted(Game.ratingUrl).contains("&lg=EN&"));
			for (int i = 0; i < 250 && server.requests.isEmpty(); i++) {
				Thread.sleep(20);
			}
			// The first request the server sees is the path of the RateTheGame(1) URL.
			assertEquals(Game.ratingUrl.substring(server.url().length()), server.requests.get(0));

			Game.openFacebookHit();
			for (int i = 0; i < 250 && server.requests.size() < 2; i++) {
				Thread.sleep(20);
			}
			String hit = decrypted(server.requests.get(1));
			assertTrue(hit, hit.startsWith("from=PEHM&op=ANMP&pp=1&game=PEHM&ver=2.3.3d&lg=EN&"));
			// The Facebook hit ends with the device's HDIDFV, an android id of 0000000 and
			// ctg=FBOOK.
			assertTrue(hit, hit.endsWith("&hdidfv=" + Device.getHDIDFV() + "&androidid=0000000&ctg=FBOOK"));
		}
	}
}
