/*
 * Keeps one downloaded bitmap in a static field: GetLocalAsset replaces it and GetAsset returns
 * it, so GetLocalAsset must be called first.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/** Fetches the message's picture (SimplifiedAndroidUtils.image, a URL) for the big-picture style. */
final class RemoteImageManager
{
	private static Bitmap asset;

	/** Downloads and decodes the picture on the push service's thread; false when there is none. */
	static boolean GetLocalAsset(Context context)
	{
		// Cleared first, so a failed fetch never leaves the previous message's picture behind.
		asset = null;
		try
		{
			// A null or malformed image URL throws here and is caught below, which gives false.
			InputStream in = new URL(SimplifiedAndroidUtils.image).openStream();
			try
			{
				// decodeStream returns null for data that is not an image, which also gives false.
				asset = BitmapFactory.decodeStream(in);
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return asset != null;
	}

	static Bitmap GetAsset()
	{
		return asset;
	}
}
