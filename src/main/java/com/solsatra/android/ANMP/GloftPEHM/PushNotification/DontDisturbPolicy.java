package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;

final class DontDisturbPolicy
{
	static boolean isDontDisturbeTime(Context context)
	{
		return false;
	}
}
