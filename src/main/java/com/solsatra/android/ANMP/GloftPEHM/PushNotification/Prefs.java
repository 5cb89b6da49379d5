package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;

public final class Prefs
{
	public static boolean isEnabled(Context context)
	{
		return false;
	}
}
