/*
 * Each item found arrives as a string key with an integer value; success brings a title and a
 * message, and failure brings no data.
 */
package com.solsatra.android.ANMP.GloftPEHM;

/**
 * Receives the rewards found by RewardsFetchRunnable.
 */
interface RewardListener {
	void onItemReceived(String key, int value);

	void onRetrieveComplete(String title, String message);

	void onRetrieveFailed();
}
