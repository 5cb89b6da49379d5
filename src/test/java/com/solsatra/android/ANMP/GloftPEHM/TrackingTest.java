/*
 * Runs the game against a local server that answers tracking requests, and checks which launch,
 * stop and install-referrer reports it sends. The Tracking preferences remember what has already
 * gone out, and for which version.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Tracking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

	/**
	 * Polls for about five seconds (250 rounds of 20 ms) until the server holds count requests,
	 * then returns the count-th one; if they never arrive, get throws.
	 */
	private static String request(LocalServer server, int count) throws InterruptedException {
		for (int i = 0; i < 250 && server.requests.size() < count; i++) {
			Thread.sleep(20);
		}
		return server.requests.get(count - 1);
	}

	@Test
	public void launchIsReportedOncePerVersionThenTheReferrerAndTheStops() throws Exception {
		try (LocalServer server = new LocalServer().serve("tracking")) {
			GameRun run = GameRun.start();
			String launch = request(server, 1);
			assertTrue(launch, launch.startsWith("/tracking?game=PEHM&ver=2.3.3&device="));
			assertTrue(launch, launch.endsWith("&appType=3&check=1&enc=1"));
			SharedPreferences markers = run.game.getSharedPreferences("Tracking", Context.MODE_PRIVATE);
			// The marker may be written after the request arrives, so the test polls for it before
			// reading the stored version.
			for (int i = 0; i < 250 && !markers.getBoolean("trc_SentLI", false); i++) {
				Thread.sleep(20);
			}
			assertEquals("2.3.3", markers.getString("trc_LI_ver", null));

			// A second launch of this version sends nothing; leaving the game sends the stop.
			Tracking.init();
			// Init ran again just above, yet the next request is the check=2 stop, so a version
			// already reported is not sent twice.
			run.controller.pause().stop();
			String stop = request(server, 2);
			assertTrue(stop, stop.endsWith("&check=2&enc=1"));

			// The install referrer arrives; the next launch reports it, once.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
					.setPackage(run.game.getPackageName()).putExtra("referrer", "utm_source=shop&utm_medium=banner"));
			shadowOf(Looper.getMainLooper()).idle();
			// The referrer stored from the broadcast goes out with this launch as
			// action=InstallReferrer, followed by its utm fields.
			Tracking.init();
			String referred = request(server, 3);
			assertTrue(referred, referred.contains("&check=1&action=InstallReferrer&utm_source=shop&utm_medium=banner&enc=1"));
			Tracking.init();
			Tracking.setFlag(1);
			assertTrue(request(server, 4).endsWith("&check=2&enc=1"));
			assertTrue(markers.getBoolean("trc_SentIR", false));
			// Exactly four requests: the init before setFlag added none, because the referrer was
			// already marked as sent.
			assertEquals(4, server.requests.size());
		}
	}

	@Test
	public void aNewVersionIsReportedAgain() throws Exception {
		try (LocalServer server = new LocalServer().serve("tracking")) {
			// Presets the markers as if 2.3.2 had been reported and its referrer sent, so only the
			// version differs from the running game.
			RuntimeEnvironment.getApplication().getSharedPreferences("Tracking", Context.MODE_PRIVATE).edit()
					.putBoolean("trc_SentLI", true).putBoolean("trc_SentIR", true).putString("trc_LI_ver", "2.3.2").commit();
			GameRun.start();
			assertTrue(request(server, 1).endsWith("&check=1&enc=1"));
			// trc_SentIR still holds for the new version: the fresh launch report carries no
			// action.
			assertFalse(server.requests.get(0).contains("action="));
		}
	}
}
