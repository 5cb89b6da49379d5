package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.lang.ref.WeakReference;

public class SimplifiedAndroidUtils
{
	static WeakReference<Context> contextRef;

	public static boolean hasCustomIcon;
	public static String customIcon;
	public static boolean hasImage;
	public static String image;
	public static boolean hasSound;
	public static String sound;

	static boolean customSoundEnabled;
	static String customSoundName;
	static boolean bigPictureEnabled;
	static String bigPictureSource;

	GoogleCloudMessaging gcm;

	public static void Init(Activity activity)
	{
	}

	static void setGCMRegistrationId(Context context, String registrationId)
	{
	}

	public static boolean isTypeBlock(String type)
	{
		return false;
	}

	public static Intent getLaunchIntent(Context context, String msg, String type, String url, Bundle extras)
	{
		return null;
	}

	public static void generateNotification(Context context, String msg, String subject, String type, Intent launchIntent, Bundle extras)
	{
	}

	public static void setTokenReady()
	{
	}

	public static void AddEndpointRecordToDB(String registrationId)
	{
	}

	public static native void nativeSendRegistrationData(String registrationId);

	static native void nativeSendPNData(String pnData);
}
