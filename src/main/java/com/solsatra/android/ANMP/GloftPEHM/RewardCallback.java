/*
 * Receives reward items for an ItemRetrieveThread and adds blings and kibbles to its counters.
 * When retrieval completes, it shows the reward title and message and then grants each positive
 * total through Game.nativeBonus, type 1 for blings and 2 for kibbles.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class RewardCallback implements RewardListener {
	final ItemRetrieveThread parent;

	RewardCallback(ItemRetrieveThread parent) {
		this.parent = parent;
	}

	@Override
	public final void onRetrieveFailed() {}

	@Override
	public final void onItemReceived(String key, int value) {
		// Other keys are ignored, and repeated keys add up.
		if (key.equals("blings")) {
			parent.blingCount = parent.blingCount + value;
		}
		if (key.equals("kibbles")) {
			parent.kibbleCount = parent.kibbleCount + value;
		}
	}

	@Override
	public final void onRetrieveComplete(String title, String message) {
		Game.pendingLaunchFlag = true;
		Game.rewardTitle = new String(title);
		Game.rewardMessage = new String(message);
		Game.showRewardInfo();
		if (parent.blingCount > 0) {
			Game.nativeBonus(1, parent.blingCount);
		}
		if (parent.kibbleCount > 0) {
			Game.nativeBonus(2, parent.kibbleCount);
		}
	}
}
