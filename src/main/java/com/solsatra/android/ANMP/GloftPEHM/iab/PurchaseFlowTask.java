package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.app.Activity;
import android.os.Bundle;

/**
 * Starts the store's buy screen for one item.
 */
final class PurchaseFlowTask
{
	PurchaseFlowTask(GMPUtils utils, ResultCallback callback)
	{
	}

	void start(Bundle bundle, Activity activity)
	{
	}
}
