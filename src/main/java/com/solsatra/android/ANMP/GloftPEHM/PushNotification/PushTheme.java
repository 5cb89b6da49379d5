package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

final class PushTheme
{
	static int getIcon()
	{
		return 0;
	}
}
