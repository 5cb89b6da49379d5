package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;

final class RemoteImageManager
{
	static boolean GetLocalAsset(Context context)
	{
		return false;
	}

	static Bitmap GetAsset()
	{
		return null;
	}
}
