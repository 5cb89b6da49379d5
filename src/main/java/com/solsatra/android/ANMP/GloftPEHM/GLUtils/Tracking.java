package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Launch and install tracking; TrackingRequest sends the requests.
 */
public class Tracking {
	static Lock requestLock = new ReentrantLock();
	static String baseUrl = "";
	static String prefsName = "Tracking";
	static String gameVersion = "";
	static int connectTimeout = 10000;

	public static void init() {
	}

	public static void setFlag(int flag) {
	}

	static boolean testFlags(int mask) {
		return false;
	}

	static void clearFlags() {
	}

	static String buildURL(String base) {
		return base;
	}
}
