/*
 * Init, run once from the game's view set-up, keeps the application context, opens the message
 * store, starts GcmRegisterTask with a fresh instance and registers PushDataReceiver for the
 * game's push broadcast action. A registration id then passes through setGCMRegistrationId, which
 * sets tokenReady, hands the id to the native engine and stores it in the Endpoint table. The push
 * service fills the static icon, picture and sound fields and calls generateNotification with the
 * intent from getLaunchIntent. All state is static and shared, so these calls act on whichever
 * context and store were set last.
 */
package com.solsatra.android.ANMP.GloftPEHM.PushNotification;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.lang.ref.WeakReference;

/**
 * Joins push registration and messages to the engine: Init sets up the message store, the GCM
 * registration and the receiver of the push broadcast; the push service calls the rest.
 */
public class SimplifiedAndroidUtils
{
	/**
	 * Always wraps an application context, never an activity; it stays null until Init or
	 * setContext runs, and getContext then reports null.
	 */
	static WeakReference<Context> contextRef;
	/** The Message and Endpoint tables; made by Init. */
	static PushMessageStore messageStore;
	/** Each notification gets its own id and launch request code. */
	private static int notificationCount;

	/** Set once a registration id has arrived. */
	public static boolean tokenReady;

	/** The message's icon, picture and sound, set by the push service for the builders. */
	public static boolean hasCustomIcon;
	public static String customIcon;
	public static boolean hasImage;
	public static String image;
	public static boolean customSoundEnabled;
	public static String customSoundName;

	GoogleCloudMessaging gcm;

	/** Called once from the game's view set-up. */
	public static void Init(Activity activity)
	{
		Context context = activity.getApplicationContext();
		setContext(context);
		messageStore = new PushMessageStore(context);
		// GcmRegisterTask receives a new instance of this class; registration runs from its
		// execute call, not inside Init itself.
		new GcmRegisterTask(new SimplifiedAndroidUtils()).execute();
		// The receiver is registered on the application context, so it keeps receiving after the
		// game's activity is gone.
		context.registerReceiver(new PushDataReceiver(), new IntentFilter("com.solsatra.android.ANMP.GloftPEHM_pushbroadcast"));
	}

	/** Keeps the app's context, from Init or from a push service that starts before the game. */
	public static void setContext(Context context)
	{
		// Any context, whether a service or an activity, is reduced to the application context, so
		// this reference never holds an activity.
		contextRef = new WeakReference<Context>(context.getApplicationContext());
	}

	/** The context kept by Init or the push service, or null before either. */
	static Context getContext()
	{
		return contextRef == null ? null : contextRef.get();
	}

	/**
	 * A registration id, answered by GoogleCloudMessaging.register or delivered to the push
	 * service: null or empty ids are ignored, others mark the token ready, reach the engine and
	 * are recorded.
	 */
	public static void setGCMRegistrationId(Context context, String registrationId)
	{
		// A null or empty id returns before tokenReady is set, so tokenReady stays false until a
		// usable id arrives.
		if (registrationId == null || registrationId.length() <= 0)
			return;
		// The flag is set before the engine call and the database write, so it is already true
		// while they run.
		setTokenReady();
		nativeSendRegistrationData(registrationId);
		AddEndpointRecordToDB(registrationId);
	}

	/** A type is blocked when the push settings hold "block_" + type = true. */
	public static boolean isTypeBlock(String type)
	{
		Context context = getContext();
		// For type "promo" this reads the boolean "block_promo" from Prefs.NAME; with no context
		// yet, no type is blocked.
		return context != null && context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).getBoolean("block_" + type, false);
	}

	/** Opens the game as its launcher does, carrying every extra of the message (body, type, url...). */
	public static Intent getLaunchIntent(Context context, String msg, String type, String url, Bundle extras)
	{
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent.putExtras(extras);
		return intent;
	}

	/** Shows the message with the builder for this SDK; tapping it starts launchIntent. */
	public static void generateNotification(Context context, String msg, String subject, String type, Intent launchIntent, Bundle extras)
	{
		PushBuilder builder;
		// API 16 and up get StyledPushBuilder, 11 to 15 get NativePushBuilder, and anything older
		// gets CompatPushBuilder; the fields set below are the same for all three.
		if (Build.VERSION.SDK_INT >= 16)
			builder = new StyledPushBuilder(context);
		else if (Build.VERSION.SDK_INT >= 11)
			builder = new NativePushBuilder(context);
		else
			builder = new CompatPushBuilder(context);
		// The first notification of a process gets id 1, the next gets 2, and so on; distinct ids
		// keep earlier notifications on screen instead of replacing them.
		int id = ++notificationCount;
		builder.title = subject;
		builder.text = msg;
		builder.when = System.currentTimeMillis();
		// The id is also the request code, so each PendingIntent is distinct and
		// FLAG_UPDATE_CURRENT cannot overwrite the extras of an earlier notification's intent;
		// FLAG_IMMUTABLE is added only from API 23, where it exists.
		builder.contentIntent = PendingIntent.getActivity(context, id, launchIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
		// A tap both starts the launch intent and removes the notification from the bar.
		builder.autoCancel = true;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
	}

	public static void setTokenReady()
	{
		tokenReady = true;
	}

	/** Keeps the id in the Endpoint table, one row for the gcm transport. Nothing before Init. */
	public static void AddEndpointRecordToDB(String registrationId)
	{
		if (messageStore == null)
			return;
		ContentValues values = new ContentValues();
		values.put("transport", "gcm");
		values.put("registration_id", registrationId);
		// The store is opened before every save, not once in Init.
		messageStore.open();
		messageStore.saveEndpoint(values);
	}

	/**
	 * Native engine entry that receives the id; calling it before the native library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public static native void nativeSendRegistrationData(String registrationId);

	static native void nativeSendPNData(String pnData);
}
