/*
 * Checks push registration and delivery through GCMIntentService. deliver starts the service with
 * an intent as the system would and waits until it stops itself with start id 1. It then destroys
 * the service and idles the main looper, so each push is fully handled before the next. Results
 * are read from the notification shadow, from the engine calls recorded by GameRun and from the
 * Endpoint table in push_notification.db.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import com.solsatra.android.ANMP.GloftPEHM.PushNotification.SimplifiedAndroidUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	/** A 1x1 BMP whose bytes are all below 0x80, so LocalServer's text answer carries it unchanged. */
	private static final String PICTURE = "BM:\0\0\0\0\0\0\0006\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
			+ "\23\13\0\0\23\13\0\0\0\0\0\0\0\0\0\0 @p\0";

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aRegistrationIdIsMarkedReadySentAndKeptInTheEndpointTable() throws Exception {
		GameRun.start();
		// Init's register task ran; the stand-in service refused and the task swallowed it.
		CountDownLatch registerTaskDone = new CountDownLatch(1);
		// Queued behind the register task on the serial executor, so the latch opens only after
		// that task has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(registerTaskDone::countDown);
		assertTrue(registerTaskDone.await(5, TimeUnit.SECONDS));
		assertFalse(SimplifiedAndroidUtils.tokenReady);

		// Both ids reach the engine, but the table keeps a single row for the transport, holding
		// the later id.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-2"));
		assertTrue(SimplifiedAndroidUtils.tokenReady);
		assertTrue(GameRun.engine.contains("SimplifiedAndroidUtils.nativeSendRegistrationData(\"reg-1\")"));
		assertTrue(GameRun.engine.contains("SimplifiedAndroidUtils.nativeSendRegistrationData(\"reg-2\")"));
		// endpoints() writes each row as transport=id;, so one row gives gcm=reg-2;.
		assertEquals("gcm=reg-2;", endpoints());
	}

	@Test
	public void aPushIsShownOnceWithItsSoundPictureAndIconOpensTheGameAndReachesTheReceiver() throws Exception {
		GameRun.start();
		// deliver returns only after the push is handled, so the picture is fetched before the
		// server closes.
		try (LocalServer pictures = new LocalServer().answer("/pic.bmp", PICTURE)) {
			deliver(push("m1", "play").putExtra("body", "Come and play").putExtra("subject", "Hello")
					.putExtra("reply_to", "friend-7").putExtra("sound", "push_sound")
					.putExtra("image", pictures.url() + "/pic.bmp").putExtra("customIcon", "dialog_icon"));
		}
		// Of these four deliveries only the first m1 and m3 produce notifications; the repeated id
		// and the push without a body do not.
		deliver(push("m1", "play").putExtra("body", "again"));
		deliver(push("m2", "gift"));
		deliver(push("m3", "gift").putExtra("body", "A gift"));

		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(2, shown.size());
		Notification rich = shown.get(0);
		assertEquals("Hello", rich.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come and play", rich.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(0x7f0200e4, rich.getSmallIcon().getResId());
		assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/raw/push_sound"), rich.sound);
		// The custom sound leaves only the vibrate and lights defaults.
		assertEquals(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS, rich.defaults);
		assertEquals(Notification.BigPictureStyle.class.getName(), rich.extras.getString(Notification.EXTRA_TEMPLATE));
		// The customIcon name is looked up as a drawable and used as the large icon.
		assertTrue(largeIconIs(rich, R.drawable.dialog_icon));
		// Tapping the notification opens Game with the body, and reply_to arrives as friend_id.
		Intent open = shadowOf(rich.contentIntent).getSavedIntent();
		assertEquals(Game.class.getName(), open.getComponent().getClassName());
		assertEquals("Come and play", open.getStringExtra("body"));
		assertEquals("friend-7", open.getStringExtra("friend_id"));

		// The next push brings none of the first one's sound, picture or icon.
		Notification plain = shown.get(1);
		assertEquals(app.getString(0x7f080355), plain.extras.getString(Notification.EXTRA_TITLE));
		assertNull(plain.sound);
		// With no sound extra all defaults apply, and with no image the big-text style is used.
		assertEquals(Notification.DEFAULT_ALL, plain.defaults);
		assertEquals(Notification.BigTextStyle.class.getName(), plain.extras.getString(Notification.EXTRA_TEMPLATE));
		assertTrue(largeIconIs(plain, 0x7f0200e4));

		List<String> sent = pushData();
		// Two pushes reached the engine, matching the two notifications shown.
		assertEquals(2, sent.size());
		assertTrue(sent.get(0), sent.get(0).contains("\"id\":\"m1\""));
	}

	@Test
	public void nothingIsShownWhilePushIsOffOrForABlockedType() throws Exception {
		GameRun.start();
		// With enabled set to false nothing is shown. Afterwards push is turned back on, and
		// block_gift stops pushes of type gift.
		app.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).edit().putBoolean("enabled", false).commit();
		deliver(push("a", "gift").putExtra("body", "x"));
		app.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).edit().putBoolean("enabled", true)
				.putBoolean("block_gift", true).commit();
		deliver(push("b", "gift").putExtra("body", "x"));

		// size() counts the notifications posted to the manager.
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals(0, pushData().size());
	}

	@Test
	public void aPushBeforeTheGameStartsIsCheckedAndShownAsAfterIt() throws Exception {
		// The system starts the push service in a new process; the game has not run.
		GameRun.resetStatics();
		// Only the preferences exist at this point, yet the blocked type is still filtered.
		app.getSharedPreferences("PushNotification", Context.MODE_PRIVATE).edit().putBoolean("block_gift", true).commit();
		deliver(push("a", "gift").putExtra("body", "x"));
		deliver(push("b", "play").putExtra("body", "y").putExtra("customIcon", "dialog_icon"));

		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, shown.size());
		// The remaining push still gets its custom icon although the game never started.
		assertTrue(largeIconIs(shown.get(0), R.drawable.dialog_icon));
	}

	private static Intent push(String id, String type) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", id).putExtra("type", type);
	}

	/** The system starts the push service with the intent; waits until it has handled it. */
	private static void deliver(Intent intent) throws InterruptedException {
		ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		ShadowService shadow = shadowOf(service.get());
		// Waits up to 200 × 25 ms, five seconds in all, for the service to stop itself with the
		// start id passed to startCommand.
		for (int i = 0; i < 200 && shadow.getStopSelfId() != 1; i++) {
			Thread.sleep(25);
		}
		assertEquals(1, shadow.getStopSelfId());
		// The service is destroyed and the looper idled so nothing from this delivery overlaps the
		// next one.
		service.destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The pushes that reached the engine. */
	private static List<String> pushData() {
		List<String> sent = new ArrayList<>(GameRun.engine);
		// Keeps only the calls that passed push data to the engine, in arrival order.
		sent.removeIf(call -> !call.startsWith("SimplifiedAndroidUtils.nativeSendPNData("));
		return sent;
	}

	private boolean largeIconIs(Notification notification, int drawable) {
		// sameAs compares size, configuration and pixels, so a decoded copy of the same resource
		// counts as a match.
		BitmapDrawable icon = (BitmapDrawable) notification.getLargeIcon().loadDrawable(app);
		return icon.getBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), drawable));
	}

	private String endpoints() {
		StringBuilder rows = new StringBuilder();
		// The file the app writes is opened read-only, and both it and the cursor are closed by
		// try-with-resources.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("push_notification.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor cursor = db.rawQuery("SELECT transport, registration_id FROM Endpoint", null)) {
			while (cursor.moveToNext()) {
				rows.append(cursor.getString(0)).append('=').append(cursor.getString(1)).append(';');
			}
		}
		return rows.toString();
	}
}
