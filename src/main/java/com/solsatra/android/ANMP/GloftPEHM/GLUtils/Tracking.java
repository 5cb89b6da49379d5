/*
 * Reports launches and events to the tracking server, each report sent by a TrackingRequest on a
 * new thread. init reads the server address and the installed version, then sends mode 1. setFlag
 * adds event bits to a static mask and sends mode 2; testFlags and clearFlags read and reset that
 * mask.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Launch and install tracking; TrackingRequest sends the requests, each on its own thread. The
 * server's base address is the "tracking" setting of the "Servers" preferences.
 */
public class Tracking {
	static Lock requestLock = new ReentrantLock();
	static String baseUrl = "";
	static String prefsName = "Tracking";
	static String gameVersion = "";
	static int connectTimeout = 10000;
	private static int flags = 0;

	/**
	 * Reads the server address and the installed version, then reports the launch (mode 1).
	 */
	public static void init() {
		baseUrl = SUtils.getPreferenceString("tracking", "http://tracking.example", "Servers");
		try {
			// versionName of the installed package; if the lookup throws, gameVersion keeps its
			// previous value.
			gameVersion = SUtils.getContext().getPackageManager().getPackageInfo(SUtils.getContext().getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		// init must run after SUtils.setContext, since it reads the preferences and the package
		// manager through that context.
		send(1);
	}

	/**
	 * Marks an event and reports the marked events (mode 2).
	 */
	public static void setFlag(int flag) {
		// OR keeps earlier flags, e.g. setFlag(1) then setFlag(4) leaves 5.
		flags |= flag;
		send(2);
	}

	/** True when any of the mask's events is marked. */
	static boolean testFlags(int mask) {
		// With flags 5, mask 4 gives true and mask 2 gives false.
		return (flags & mask) != 0;
	}

	static void clearFlags() {
		flags = 0;
	}

	/** The request URL up to the query TrackingRequest appends. */
	static String buildURL(String base) {
		// Ends in "&" so the parameters that TrackingRequest adds follow directly.
		return base + "/tracking?game=" + Device.getDemoCode() + "&ver=" + gameVersion + "&";
	}

	private static void send(int mode) {
		// The device name goes through Device.ValidateStringforURL before it enters the query.
		new Thread(new TrackingRequest("device=" + Device.ValidateStringforURL(Device.getDeviceName()), mode)).start();
	}
}
