/*
 * Checks how the game passes network positions to the engine. GameRun starts the game, and
 * Robolectric's location shadow supplies providers and positions. The engine's recorded calls show
 * what Device.NativeSetUserLocation received. told() extracts the arguments of the latest such
 * call. The main looper must be idled after enabling location or simulating a position, or the
 * calls never appear.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	/**
	 * Builds a network-provider position with accuracy 25, which is why every expected status
	 * string has 25 as its fourth value.
	 */
	private static Location fix(double lat, double lon) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setAccuracy(25f);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/** The last position the engine was told, from its status on: "0, 48.5, 2.25, 25, \"..." */
	private static String told() {
		String last = "";
		for (String call : GameRun.engine) {
			if (call.startsWith("Device.NativeSetUserLocation(")) {
				// 29 is the length of "Device.NativeSetUserLocation(", so
				// Device.NativeSetUserLocation(0, 48.5, 2.25, 25, "x") leaves 0, 48.5, 2.25, 25,
				// "x"). Later calls overwrite earlier ones, and the result is empty if none was
				// made.
				last = call.substring(29);
			}
		}
		return last;
	}

	@Test
	public void networkFixesReachTheGameWhileEnabledAndStopWhenPausedOrDisabled() {
		GameRun run = GameRun.start();
		LocationManager manager = (LocationManager) run.game.getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager locations = shadowOf(manager);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The last known position is what enabling reports first, before any update arrives.
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(48.5, 2.25));

		Device.enableUserLocation();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(told(), told().startsWith("0, 48.5, 2.25, 25, "));
		// Enabling registers exactly one update listener on the network provider.
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

		locations.simulateLocation(fix(40.75, -73.5));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(told(), told().startsWith("0, 40.75, -73.5, 25, "));

		// Pausing the activity must drop the listener, and resuming must register it again as a
		// single listener, not a second one.
		run.controller.pause();
		assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
		run.controller.resume();
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

		Device.disableUserLocation();
		assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
		// Disabling reports status -1 with all coordinates zeroed.
		assertEquals("-1, 0, 0, 0, \"0\")", told());

		// With the provider switched off the game is told so, with no position.
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Device.enableUserLocation();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1, 0, 0, 0, \"0\")", told());

		// A device without the network provider has no position.
		Device.disableUserLocation();
		locations.removeProvider(LocationManager.NETWORK_PROVIDER);
		Device.enableUserLocation();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2, 0, 0, 0, \"0\")", told());
	}

	@Test
	public void locationSettingsDialogOpensTheLocationSettings() {
		GameRun run = GameRun.start();
		Game.ShowLocationSettings("Turn on location?", "Location", "Settings", "Later");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Turn on location?", shadowOf(dialog).getMessage().toString());
		assertEquals("Location", shadowOf(dialog).getTitle().toString());
		// The fourth argument labels the positive button and the third labels the negative one, so
		// clicking negative presses "Settings".
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The main looper is idled so the click's posted work runs before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.google.android.gms.location.settings.GOOGLE_LOCATION_SETTINGS",
				shadowOf(run.game).getNextStartedActivity().getAction());
	}
}
