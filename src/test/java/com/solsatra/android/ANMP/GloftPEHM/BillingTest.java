/*
 * Tests the in-app billing path as the engine drives it. A request number goes in through
 * InAppBilling.getData, setup binds to a service that records each call, and results show up as
 * store calls, dialogs and encrypted entries in one preferences record. InAppBilling and GameRun
 * keep static state, so each test calls GameRun.start first. Where the store matters, installStore
 * runs before that start so the run binds to it. Asynchronous work is waited for by polling with
 * await, which idles the main looper between checks so posted callbacks get to run.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.UnpaidBillingService;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftPEHM.iab.BillingHelper;
import com.solsatra.android.ANMP.GloftPEHM.iab.GMPActivity;
import com.solsatra.android.ANMP.GloftPEHM.iab.GMPHelper;
import com.solsatra.android.ANMP.GloftPEHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftPEHM.iab.common.StringEncrypter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * In-app billing as the engine drives it. The engine stand-in names every bundle key null, so a
 * request carries its number only; an item or content travels only where a test starts at the
 * helper.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/** The store stand-in, recording each call. */
	static final class Store extends IInAppBillingService.Stub {
		/**
		 * Every answer comes from this service; each override only records the call before
		 * delegating, so behaviour matches the unpaid service and the tests can assert on which
		 * calls happened.
		 */
		final IInAppBillingService unpaid = IInAppBillingService.Stub.asInterface(new UnpaidBillingService().onBind(null));
		/**
		 * Written from billing threads and read by await on the test thread; a copy-on-write list
		 * lets both sides iterate without locking.
		 */
		final List<String> calls = new CopyOnWriteArrayList<>();

		@Override
		public int isBillingSupported(int version, String pkg, String type) throws RemoteException {
			calls.add("isBillingSupported");
			return unpaid.isBillingSupported(version, pkg, type);
		}

		@Override
		public Bundle getSkuDetails(int version, String pkg, String type, Bundle skus) throws RemoteException {
			// The logged id list is what the item-query test matches: request 9 sends a single
			// null id, which is logged as [null].
			calls.add("getSkuDetails " + skus.getStringArrayList("ITEM_ID_LIST"));
			return unpaid.getSkuDetails(version, pkg, type, skus);
		}

		@Override
		public Bundle getBuyIntent(int version, String pkg, String sku, String type, String payload) throws RemoteException {
			calls.add("getBuyIntent " + sku);
			return unpaid.getBuyIntent(version, pkg, sku, type, payload);
		}

		/** One owned purchase whose signature is not Base64. */
		@Override
		public Bundle getPurchases(int version, String pkg, String type, String token) throws RemoteException {
			calls.add("getPurchases");
			Bundle owned = unpaid.getPurchases(version, pkg, type, token);
			// Adds an owned purchase with token t9 whose signature is not valid Base64; the
			// consume test later asserts that no call mentions t9, so this purchase must never
			// reach consumePurchase.
			owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add("{\"orderId\":\"GPA.9\",\"productId\":\"gem\",\"purchaseToken\":\"t9\"}");
			owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST").add("not*base64");
			return owned;
		}

		@Override
		public int consumePurchase(int version, String pkg, String token) throws RemoteException {
			calls.add("consumePurchase " + token);
			return unpaid.consumePurchase(version, pkg, token);
		}
	}

	/** The store is installed: its billing service resolves and binds to the stand-in. */
	private static Store installStore() {
		Context app = RuntimeEnvironment.getApplication();
		// The intent must match what the billing code resolves, the BIND action aimed at the store
		// package; without a match, setup ends with serverStatus 1.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ResolveInfo info = new ResolveInfo();
		info.serviceInfo = new ServiceInfo();
		info.serviceInfo.packageName = "com.android.vending";
		info.serviceInfo.name = "InAppBillingService";
		// Resolving only makes the service discoverable; the binding below is what hands the Store
		// binder to bindService. Both are needed.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
		Store store = new Store();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "InAppBillingService"), store);
		return store;
	}

	/** The engine's request: its number under the engine's key. */
	private static Bundle request(int what) {
		Bundle data = new Bundle();
		// The request number is stored under the key from sendRequest(0, 12). getData dispatches
		// on it and returns the answer bundle, which tests read under sendRequest(0, 13).
		data.putInt(InAppBilling.sendRequest(0, 12), what);
		return InAppBilling.getData(data);
	}

	private static void await(String what, BooleanSupplier done) throws InterruptedException {
		// Ten-second deadline; on timeout the assertion fails with the name of what was awaited.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
			// Idling runs work posted to the main thread; the short sleep gives background billing
			// threads time to progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// A final idle lets callbacks posted by the work that met the condition run before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void setUpStore() throws InterruptedException {
		// Request 6 starts store setup; serverStatus stays -1 until setup answers, with 0 when a
		// store is found and 1 when none is.
		request(6);
		await("setup", () -> InAppBilling.serverStatus != -1);
	}

	private static String hidden(int id) {
		// Ids are passed as they stand and the results are only compared, never spelled out.
		return StringEncrypter.getString(id);
	}

	/** The billing record (preferences file 1431) under key id. */
	private static String record(int id) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(hidden(2131231431), 0);
		// String.valueOf turns a key that was never written into "null" instead of throwing.
		return String.valueOf(prefs.getAll().get(hidden(id)));
	}

	/** Decrypts with the record key and a salt of the test's own. */
	private static String decrypt(String text) {
		// This only works because text encrypted under one salt decrypts under another, as the
		// round-trip test checks.
		return new StringEncrypter(hidden(2131231430), "another salt").decrypt(text);
	}

	private static Intent nextStartedActivity() throws InterruptedException {
		Intent[] next = new Intent[1];
		// The one-element array carries the intent out of the lambda. getNextStartedActivity
		// removes the intent it returns, so each call yields the next activity.
		await("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	private static String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null until some alert dialog has been shown, which the await conditions rely on.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	@Test
	public void billingStartsOnceWithTheGame() {
		GameRun run = GameRun.start();
		InAppBilling billing = InAppBilling.instance;
		assertNotNull(billing);
		assertNotNull(billing.serverInfo);
		assertSame(run.game, SUtils.getContext());
		// Before setup has answered, the status is -1.
		assertEquals(-1, InAppBilling.serverStatus);

		// A second init swaps the context for the application but must not call nativeInit again,
		// so the count stays 1.
		InAppBilling.init(RuntimeEnvironment.getApplication());
		// The engine got the game's activity once.
		assertEquals(1, GameRun.engine.stream().filter("InAppBilling.nativeInit(<object>)"::equals).count());
		assertSame(RuntimeEnvironment.getApplication(), SUtils.getContext());
	}

	@Test
	public void engineRequestsAnswerAtOnceOrRunOnTheirThread() throws Exception {
		GameRun.start();
		String key = InAppBilling.sendRequest(0, 13);
		// Request 8 answers at once with the default locale followed by "@currency=".
		assertEquals(Locale.getDefault() + "@currency=", new String(request(8).getByteArray(key)));
		// The blacklist's names are hidden in the engine: the check counts as a hit.
		assertEquals(1, request(10).getInt(key));
		assertEquals("no helper, no key", 0, request(7).getByteArray(key).length);

		// Request 0 creates the helper on another thread, hence the wait before reading it.
		request(0);
		await("the helper", () -> InAppBilling.getInstance().getHelper() != null);
		assertSame(GMPHelper.getInstance(), InAppBilling.getInstance().getHelper());
		assertArrayEquals(InAppBilling.gk().getBytes(), request(7).getByteArray(key));
	}

	@Test
	public void storeSetupGivesServerStatus() throws Exception {
		GameRun.start();
		setUpStore();
		// Without installStore nothing resolves, so setup reports 1.
		assertEquals("no store", 1, InAppBilling.serverStatus);

		Store store = installStore();
		// The restart is needed so this run binds to the store installed just above.
		GameRun.start();
		setUpStore();
		assertEquals(0, InAppBilling.serverStatus);
		assertTrue(store.calls.contains("isBillingSupported"));
		// Restoring owned purchases follows setup asynchronously, so getPurchases is awaited
		// rather than asserted at once.
		await("the restore", () -> store.calls.contains("getPurchases"));
	}

	@Test
	public void buyIsRefusedWithoutCheckServerOrStore() throws Exception {
		GameRun.start();
		// No check server answered: the hash check refuses (process 1).
		request(1);
		await("the error", () -> dialogTitle() != null);
		assertEquals("Purchase failed", dialogTitle());
		// The pending record is reset to a fixed value, and the failed item is recorded with a
		// trailing "8", where a consume in the later test leaves "7".
		assertEquals("the record is reset", hidden(2131231447), record(2131231433));
		assertTrue("a failed item", decrypt(record(2131231439)).endsWith("8"));

		// This time setup runs but no store is installed, so the refusal comes from a different
		// process and shows a different dialog title.
		GameRun.start();
		setUpStore();
		// No store: process 2.
		request(1);
		await("the error", () -> "Purchase error".equals(dialogTitle()));
	}

	@Test
	public void purchaseFlowIsRefusedByTheStoreAndClearsThePendingRecord() throws Exception {
		Store store = installStore();
		GameRun.start();
		setUpStore();
		BillingHelper helper = InAppBilling.getInstance().getHelper();
		helper.request("gem_pack");
		// While the buy is in flight, the pending record decrypts to text starting with "true".
		assertTrue(decrypt(record(2131231433)).startsWith("true"));

		Intent buy = nextStartedActivity();
		assertEquals("gem_pack", buy.getStringExtra("a2"));
		// Building the activity runs getBuyIntent against the unpaid service. That service
		// refuses, so the activity finishes and the pending record goes back to its reset value.
		GMPActivity activity = Robolectric.buildActivity(GMPActivity.class, buy).setup().get();
		assertTrue(store.calls.contains("getBuyIntent gem_pack"));
		assertTrue(activity.isFinishing());
		assertEquals(hidden(2131231447), record(2131231433));
	}

	@Test
	public void pendingBuyIsReadBackAfterARestart() throws Exception {
		installStore();
		GameRun.start();
		setUpStore();
		// The item the engine would send with request 1.
		Field currentSku = InAppBilling.class.getDeclaredField("currentSku");
		currentSku.setAccessible(true);
		currentSku.set(null, "gem_pack");
		InAppBilling.getInstance().getHelper().request("gem_pack");
		nextStartedActivity();
		String stored = record(2131231435);
		// The item is stored encrypted and reads back only through decrypt.
		assertNotEquals("gem_pack", stored);
		assertEquals("gem_pack", decrypt(stored));

		// On the restart without setup, request 1 resumes the stored pending buy instead of
		// showing an error dialog.
		GameRun.start();
		request(1);
		assertEquals("the pending buy resumes", "gem_pack", nextStartedActivity().getStringExtra("a2"));
		assertNull(dialogTitle());
	}

	@Test
	public void consumeItemQueryAndPurchasesUpdatedReachTheStore() throws Exception {
		Store store = installStore();
		GameRun.start();
		setUpStore();
		await("the restore", () -> store.calls.contains("getPurchases"));
		BillingHelper helper = InAppBilling.getInstance().getHelper();

		// No token: nothing to consume.
		helper.handleResult("GPA.1");
		// The text after '|' is the token consumed; the first call has none, and exactly one
		// consume must follow in total.
		helper.handleResult("GPA.1|tok-1");
		await("the consume", () -> store.calls.contains("consumePurchase tok-1"));
		assertEquals(1, store.calls.stream().filter(c -> c.startsWith("consumePurchase")).count());
		assertTrue(decrypt(record(2131231439)).endsWith("7"));

		request(9);
		await("the item query", () -> store.calls.contains("getSkuDetails [null]"));

		// The PURCHASES_UPDATED broadcast makes billing query owned purchases a second time.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		await("the new query", () -> store.calls.stream().filter("getPurchases"::equals).count() == 2);
		assertFalse(store.calls.stream().anyMatch(c -> c.contains("t9")));
	}

	@Test
	public void recordsRoundTripAcrossSaltsAndSignaturesNeedValidBase64() throws Exception {
		GameRun.start();
		StringEncrypter save = new StringEncrypter(hidden(2131231430), "salt one");
		String text = save.encrypt("gem_pack");
		assertNotEquals("gem_pack", text);
		assertEquals("gem_pack", new StringEncrypter(hidden(2131231430), "salt two").decrypt(text));
		// An empty slot decrypts to an empty string instead of throwing.
		assertEquals("a slot never written", "", save.decrypt(""));
		// Text that was never produced by encrypt, such as the reset value or "true", must throw
		// IllegalArgumentException.
		for (String foreign : new String[] {hidden(2131231447), "true"}) {
			try {
				save.decrypt(foreign);
				fail("decrypted " + foreign);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			new StringEncrypter("another key", "salt one").decrypt(text);
			fail("another key decrypted");
		} catch (IllegalArgumentException expected) {
		}

		// A fresh RSA pair signs one order so the check can be exercised with a signature that is
		// known to be good.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(pair.getPrivate());
		signer.update("{\"orderId\":\"GPA.1\"}".getBytes());
		String signature = java.util.Base64.getEncoder().encodeToString(signer.sign());
		Method verify = Class.forName("com.solsatra.android.ANMP.GloftPEHM.iab.SignatureVerifier")
				.getMethod("v", PublicKey.class, String.class, String.class);
		verify.setAccessible(true);
		// The three calls expect true for the signed text, false for different text, and false
		// rather than an exception for a signature that is not Base64.
		assertEquals(true, verify.invoke(null, pair.getPublic(), "{\"orderId\":\"GPA.1\"}", signature));
		assertEquals(false, verify.invoke(null, pair.getPublic(), "{\"orderId\":\"GPA.2\"}", signature));
		assertEquals(false, verify.invoke(null, pair.getPublic(), "{\"orderId\":\"GPA.1\"}", "not*base64"));
	}
}
