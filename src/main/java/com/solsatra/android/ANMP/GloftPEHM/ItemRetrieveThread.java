/*
 * Low-priority thread that fetches reward items for the game language and collects their blings
 * and kibbles counts through RewardCallback.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import java.util.Locale;

final class ItemRetrieveThread extends Thread {
	int kibbleCount = 0;
	int blingCount = 0;

	@Override
	public final void run() {
		setPriority(Thread.MIN_PRIORITY);
		Locale.getDefault();
		IGPFreemiumActivity.retrieveItems(Game.GetGameLanguage(), "PEHM", new RewardCallback(this));
	}
}
