/*
 * Forwards the string extra "get_broadcast_push" of each received broadcast to native code; a
 * broadcast without that extra passes null.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushDataReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String pnData = intent.getStringExtra("get_broadcast_push");
		SimplifiedAndroidUtils.nativeSendPNData(pnData);
	}
}
