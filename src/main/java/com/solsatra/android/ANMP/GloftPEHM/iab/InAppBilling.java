/*
 * Passes Bundles between a native library and the Java billing flow. getData hands each bundle to
 * dispatchBundle, which copies SKU and purchase fields into static state, starts a RequestTask
 * thread for codes 0, 1, 2, 6 and 9, and fills in an immediate answer for codes 7, 8 and 10. Every
 * key and name comes from sendRequest, which asks nativeSendData for a string by index.
 * handleState moves a BillingHelper through request, process, handleResult and complete using
 * saved pending state and the serverStatus and localStatus values. Purchase state is written to
 * encrypted preferences by save, saveLastItem and clear, and read back by load, isPending,
 * getLastItem and getLastState.
 */
package com.solsatra.android.ANMP.GloftPEHM.iab;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftPEHM.iab.common.DefReader;
import com.solsatra.android.ANMP.GloftPEHM.iab.common.StringEncrypter;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftPEHM.installer.GameInstaller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppBilling
{
	/**
	 * gk decodes this value with DefReader and gameCode, then keeps the result in publicKeyCache.
	 */
	private static final String encodedKeyPart = "ocdCkBy6YHABaTMecjiK27WZI09Tuuh+PTmoJpiAuIMs8fNFLVeXwOFI1zDoAQF29mb9IVVE0q6hkri+kuEtJm4VoOqa3ZiQ5tSApn6Z+49LLkd+uW8Gv3iDinf866BySO8z994jfthvgjWPydwnSVlNz9f843NiT0enmrWmf5rq/r9WaqJ5+KYul+nm1mKmclvrU/Ev4xmu3u3Qb1IxFagdCNZ/7QHvrtOTYEhjcl6p6bl4KXKBFGGPMR1mK7+zSh8JlNUMDdidsuP8d6FamUGxQKU3hXiJ2Lm+fFObXbBiTltWdOSe4hOHY34FP2r10MxDIPbrrbvp5jGnKSk9rrKUEDDr+NLCfXnteS2+jtwBk9DtuPaQCsXraq7FhPhg3Oy6VuLOYSBHGY80AmwvkQ6HJ6EzyY8TGmR+LrBWrWMInpPezqzYPn/RBfDBGD6S4RcskxOFxN8Sl+W278MIS2XtVvSfFc3qmLreLaQQoVZlTahwzfgK5Z8PzAsGQ+IzL43sxfbvwwxKinTmx31MdQ==";
	private static final String gameCode = "PEHM";
	/**
	 * gk returns this value only when decoding encodedKeyPart gives null.
	 */
	private static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0apk+aD46nv4t2utni2rYmToO0pFHM9UlqohWyCvaYQo18ElxTRyPLN5cHpyypZltSPNx+QnlZYV9aM/CVoKgTH58djTrnIok8YABn1tz89nHR9wsP5Akz5js3E2AaiJLWm/HsAuERH3pLg/oHoWTBBr0+iXuWUGeLH0KATN/6STKLNZLpdXyHXyQayUzFdSuYKOOnxHVJX79ty5kluCqRlSpfHHOd93lKi6L8+p92RB9pwcXeEjjHfAw7EGzdS7slkE1na/L75TcoBNhQxG9RdvZfnXfWnHJ07n+051qlVwF7FXgbpHrnOpC9uJOFjrSJa+VM25pQfymmzoR6LEDwIDAQAB";
	/**
	 * getInstance creates this lazily on first use, and every static entry point goes through it.
	 */
	public static InAppBilling instance;
	
	/**
	 * Each call builds a Bundle with int keys "O" and "I", plus byte-array extras in some cases.
	 * Callers read the reply string from key "R" and turn a null reply Bundle into a null string.
	 */
	public static native Bundle nativeSendData(Bundle data);	
	public static native void nativeInit(Context gameInstance);
	
	static final int oneMinuteMillis = 1 * 60 * 1000;
    /**
     * This is 300000 ms, and save stores it as the timestamp for state 1.
     */
    static final int fiveMinutesMillis = 5 * oneMinuteMillis;
    
    /**
     * handleRequest writes STATUS_ZERO and STATUS_ONE as the result of request 10.
     */
    public static final int STATUS_NONE = -1;
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    
    /**
     * handleState records the code it last received in lastState. save and load set billingState,
     * and handleState reads it when resuming a pending purchase.
     */
    static int lastState, billingState = 0;
    
    private static String publicKeyCache = null;
    
    /**
     * dispatchBundle sets currentSku for code 1, pendingSku for code 9, and lastSku with
     * purchaseId for code 2. load and the pending branch of handleState also restore them from
     * preferences.
     */
    static String pendingSku = null, currentSku = null, lastSku = null, lastToken = null;
    static String signedData = null, signature = null, orderId = null, purchaseId = null, receiptData = null;
    
    /**
     * initialized makes init run startServerInit once per process.
     */
    static boolean loaded = false, initialized = false, checking = false;
    
    private BillingHelper helper;
    public ServerInfo serverInfo;
	/**
	 * Holds SHA-256 strings of a package name joined with appSecret. verifyHashes and
	 * requestServerCheck both check whether this list is empty before choosing a path.
	 */
	ArrayList<String> knownHashes = new ArrayList<String>();
	/**
	 * startServerInit fills appSecret from sendRequest(0, 119). sessionToken comes from
	 * sendRequest(18, 1) and is copied into the server payload.
	 */
	private String appSecret = null, sessionToken = null;
	
	/**
	 * Both start at -1. handleState uses the pair to choose between request, process(2) and
	 * process(1), and startServerInit posts UiInitTask only while serverStatus is still -1.
	 */
	public static int serverStatus = -1;
	public static int localStatus = -1;

	/**
	 * Returns true once a connection to the fixed host opens within the 3000 ms connect timeout.
	 * The response is never read, and any exception gives false.
	 */
	private static boolean IsInternetAvaliable() {
		boolean ret = false;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://www.google.com").openConnection();
			connection.setConnectTimeout(3000);
			connection.connect();
			ret = true;
		} catch (Exception e) {}
		return ret;
	}

    /**
     * Writes the answer into the caller's Bundle under key sendRequest(0, 13) and returns that
     * same Bundle. Codes other than 7, 8 and 10 come back unchanged.
     */
    private Bundle handleRequest(final int what, final Bundle data) {
		
		if(what == 7) {
			// An empty byte array is the reply when there is no helper or the helper has no key.
			final byte[] keyStr = new String().getBytes();
			if(helper != null) {				
				String key = helper.getKey();
				if(key != null) {
					data.putByteArray(sendRequest(0, 13), key.getBytes());
				} else {
					data.putByteArray(sendRequest(0, 13), keyStr);
				}
			} else {
				data.putByteArray(sendRequest(0, 13), keyStr);
			}
		}
		
		if(what == 8) {
			final byte[] keyStr = new String().getBytes();
			// For example, a default locale of "en_US" turns into "en_US@currency=".
			String currCode = Locale.getDefault().toString();
			currCode = currCode + "@currency=";
			if(currCode != null) {
				data.putByteArray(sendRequest(0, 13), currCode.getBytes());
			} else {
				data.putByteArray(sendRequest(0, 13), keyStr);
			}
		}

		// Check for other app installed
		if(what == 10) {
			
			// The result starts at STATUS_ZERO, and each later check can only raise it to
			// STATUS_ONE, never back. Any reflection failure also gives STATUS_ONE.
			try {
				final Intent main = new Intent("android.intent.action.MAIN", null).addCategory("android.intent.category.LAUNCHER");
				data.putInt(sendRequest(0, 13), STATUS_ZERO);

				// Take blacklisted packages
				final String blackIds = sendRequest(0, 214);

				// The class, method and field names used here all come from native strings. The
				// method found on that class is invoked on the activity context to get
				// packageManager.
				Class<?> contextClass = Class.forName(sendRequest(0, 197));
				final Method getPackageManager = contextClass.getMethod(sendRequest(0, 215));
				final Object packageManager = getPackageManager.invoke(InAppBillingPlugin.getActivityContext());
				
				final Class<?> packageManagerClass = packageManager.getClass();
				final Method getInstalledApplications = packageManagerClass.getMethod(sendRequest(0, 216), int.class);
				// Installed applications are listed with flags 0, and launcher activities are
				// found with a MAIN/LAUNCHER intent and flags 0.
				final List<?> packs = (List<?>) getInstalledApplications.invoke(packageManager, 0);
				final List<?> launchers = (List<?>) packageManagerClass.getMethod(sendRequest(0, 217), Intent.class, int.class).invoke(packageManager, main, 0);

				// An empty launcher list counts as a hit just as a listed name would.
				if(launchers.size() == 0) {
					data.putInt(sendRequest(0, 13), STATUS_ONE);
				} else {
					// The Field handles come from the first element's runtime class and are reused
					// for every later element.
					Field activityInfoFld = null;
					Field packageNameFld = null;
					
					Class<?> activityInfoClass = null, packageItemInfoClass = null;
					
					final Iterator<?> activityResolveInfoIt = launchers.iterator();
					
					while(activityResolveInfoIt.hasNext()) {
						
						final Object activityResolveInfoObj = activityResolveInfoIt.next();
						
						// get activity info
						if(activityInfoClass == null) {
							activityInfoClass = activityResolveInfoObj.getClass();
							activityInfoFld = activityInfoClass.getField(sendRequest(0, 212));
						}
						
						final Object activityInfoObj = activityInfoFld.get(activityResolveInfoObj);
						
						// get packageItemInfo
						if(packageItemInfoClass == null) {
							packageItemInfoClass = activityInfoObj.getClass();
							packageNameFld = packageItemInfoClass.getField(sendRequest(0, 213));
						}
						
						// retrieve package name
						final String pkgName = (String) packageNameFld.get(activityInfoObj);						
						
						// verify package name
						final String[] filters = blackIds.split(",");
						for(String filter : filters) {
							// This is a substring match. A filter "abc" matches "x.abc.y", and an
							// empty entry from a string like "a,,b" matches every name.
							if(pkgName.contains(filter)) {
								data.putInt(sendRequest(0, 13), STATUS_ONE);
							}
						}
					}
				}
					
				// retrieve and compare all package names
				final Iterator<?> packageInfoIt = packs.iterator();
				
				// The second pass reads package names from the installed-application list.
				Field packageNameField = null;
				Class<?> packageInfoClass = null;
				List<String> packageNames = new ArrayList<String>();
				
				while(packageInfoIt.hasNext()) {
					
					final Object packageInfoObj = packageInfoIt.next();
					
					if(packageInfoClass == null) {
						packageInfoClass = packageInfoObj.getClass();
						packageNameField = packageInfoClass.getField(sendRequest(0, 211));
					}
					
					packageNames.add((String) packageNameField.get(packageInfoObj));
				}
				
				// An empty installed list also yields STATUS_ONE.
				if(packageNames.isEmpty()) {
					data.putInt(sendRequest(0, 13), STATUS_ONE);
				}
				
				final String[] filters = blackIds.split(",");
				
				for(String filter : filters) {
					// Here a name must equal a filter exactly, unlike the substring match used for
					// launchers.
					if(packageNames.contains(filter)) {
						data.putInt(sendRequest(0, 13), STATUS_ONE);
					}
				}
			} catch (Exception e) {
				data.putInt(sendRequest(0, 13), STATUS_ONE);
			}
		}
		
		return data;
    }
	
    /**
     * Reads the request code from key sendRequest(0, 12). The static fields are written before
     * Thread.start, so the RequestTask thread sees them.
     */
    private Bundle dispatchBundle(final Bundle data) {
    	int what = data.getInt(sendRequest(0, 12));
    	if (what == 1) currentSku = data.getString(sendRequest(0, 17));
    	if (what == 9) pendingSku = data.getString(sendRequest(0, 20));
		if (what == 2) {
			purchaseId = data.getString(sendRequest(0, 22));
			lastSku = data.getString(sendRequest(0, 17));
		}
		if(what == 1 || what == 0 || what == 6 || what == 2 || what == 9) new Thread(new RequestTask(this, what)).start();
		return handleRequest(what,data);
    }
    
    /**
     * Most calls pass o = 0 to fetch a string by index i. The result is null when the native side
     * returns no Bundle.
     */
    public static String sendRequest(int o, int i)
    {
    	final Bundle bundle = new Bundle();
        bundle.putInt("O", o);
        bundle.putInt("I", i);
        final Bundle b = nativeSendData(bundle);
        return b != null ? b.getString("R") : null;
    }
    
	/**
	 * Runs synchronized on the shared instance, so state changes from RequestTask threads run one
	 * at a time. It returns false only for codes other than 0, 1, 2, 6 and 9.
	 */
	synchronized boolean handleState(int what) {

		lastState = what;
		if(what == 1) {
			try {
				// Any exception in this branch is swallowed, so a failure part-way leaves the
				// earlier changes in place.
				if(helper == null) helper = new GMPHelper(serverInfo);
				
				// A saved pending purchase is restored in the same way as load, then resumed with
				// process(3) when billingState is 1, 2, 3, 5 or 6.
				if(InAppBilling.isPending()) {
					
					final StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231445));
					final String pendingLoaded = SUtils.getPreferenceString(StringEncrypter.getString(2131231433), StringEncrypter.getString(2131231431));
					Boolean loadedPending = false;
					
					try {
						// Takes the first separator-delimited field of the decrypted value. new
						// Boolean is true only for "true", ignoring case, and any decrypt or split
						// failure gives false.
						loadedPending = (new Boolean(sEncrypter.decrypt(pendingLoaded).split(StringEncrypter.getString(2131231432))[0]));
					} catch(Exception e) {
						loadedPending = false;
					}
					
					if(loadedPending) {
						InAppBilling.pendingSku = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231434), StringEncrypter.getString(2131231431)));
						InAppBilling.currentSku = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231435), StringEncrypter.getString(2131231431)));
						InAppBilling.signedData = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231436), StringEncrypter.getString(2131231431)));
						InAppBilling.signature = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231437), StringEncrypter.getString(2131231431)));
						// If parseInt throws here, the outer catch ends the branch. The SKU and
						// signature fields above are already assigned by then.
						InAppBilling.billingState = Integer.parseInt(sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231440), StringEncrypter.getString(2131231431))));
						InAppBilling.orderId = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231442), StringEncrypter.getString(2131231431)));
						
						InAppBilling.getInstance().serverInfo.setSku(InAppBilling.currentSku);
					}
					
					if(InAppBilling.billingState == 1 || InAppBilling.billingState == 2 || InAppBilling.billingState == 5 ||
							InAppBilling.billingState == 3 || InAppBilling.billingState == 6) {
						helper.process(3, InAppBilling.currentSku);
					}
				} else {
					serverInfo.setSku(currentSku);
					
					// verifyHashes must run first because it sets localStatus. For example,
					// localStatus 3 with serverStatus 0 skips the first two tests and calls
					// process(1), while -1 and -1 match no test and nothing is called.
					verifyHashes();
					
					if(localStatus != 3 && serverStatus == 0) {
						helper.request(currentSku);
					} else if(serverStatus == 1) {
						helper.process(2, currentSku);
					} else if(localStatus == 3 || serverStatus == 2) {
						helper.process(1, currentSku);
					}
				}
			} catch(Exception e) {}
		} else if(what == 0) {
			try {
				// Code 0 only makes sure a helper exists.
				if(helper == null) helper = new GMPHelper(serverInfo);
			} catch(Exception e) {}
		} else if(what == 2) {
			// Code 2 needs a helper from an earlier 0, 1 or 6 call.
			helper.handleResult(purchaseId);
		} else if(what == 6) {
			// Code 6 creates serverInfo and helper if they are missing, then starts the helper.
			if(serverInfo == null) serverInfo = new ServerInfo();			
			if(helper == null) helper = new GMPHelper(serverInfo);
			helper.start();
		} else if(what == 9) {
			// Code 9 does nothing when no helper exists yet.
			if(helper != null) helper.complete(pendingSku);
		} else {
			return false;
		}
		
		return true;
	}

	/**
	 * r goes under key sendRequest(0, 33) and d under sendRequest(0, 17). A null d returns ""
	 * without calling native code, and a null native reply returns null.
	 */
	public static String sendRequestWithData(int o, String r, int i, String d)
    {
        final Bundle bundle = new Bundle();
        bundle.putInt("O", o);
        bundle.putInt("I", i);
		if(r != null) bundle.putByteArray(sendRequest(0, 33), r.getBytes());
		
		String ret = "";
		
		if(d== null) {
			return ret;
		} else {
			bundle.putByteArray(sendRequest(0, 17), d.getBytes());
			final Bundle b = nativeSendData(bundle);
			ret = b != null ? b.getString("R") : null;
		}
        return ret;
    }
	
	/**
	 * No "I" key is sent here. A null extras or data returns "" before the native call, so both
	 * must be present to reach nativeSendData.
	 */
	public static String sendRequestWithExtras(int o, String r, String extras, String data) {
		final Bundle bundle = new Bundle();
        bundle.putInt("O", o);
		if(r != null) bundle.putByteArray(sendRequest(0, 33), r.getBytes());
		
		String ret = "";
		
		if(extras == null) {
			return ret;
		} else {
			bundle.putByteArray(sendRequest(0, 32), extras.getBytes());
			if(data == null) {
				return ret;
			} else {
				bundle.putByteArray(sendRequest(0, 17), data.getBytes());
				final Bundle b = nativeSendData(bundle);
				ret = b != null ? b.getString("R") : null;
			}
		}
		return ret;
	}
	
	/**
	 * Sends three ints under "O", "L" and "S". P is added under key sendRequest(0, 32) only when
	 * it is non-null.
	 */
	public static String sendStatusRequest(int O, int L, int S, String P)
	{
		final Bundle bundle = new Bundle();
		bundle.putInt("O", O);
		bundle.putInt("L", L);
		bundle.putInt("S", S);
		if(P != null) bundle.putByteArray(sendRequest(0, 32), P.getBytes());
		final Bundle b = nativeSendData(bundle);
		return b != null ? b.getString("R") : null;
	}
	
	private void refreshSession() {
		sessionToken = sendRequest(18, 1);
	}
	
	/**
	 * Resets the stored purchase keys to fixed resource strings and 0. These values are written
	 * unencrypted, unlike those written by save.
	 */
	public static void clear()
	{
		final Boolean falseVal = new Boolean(false);
		final Boolean trueVal = new Boolean(true);			
		
		SUtils.setPreference(StringEncrypter.getString(2131231433), SUtils.getContext().getString(2131231447), StringEncrypter.getString(2131231431));
		
		SUtils.setPreference(StringEncrypter.getString(2131231434), SUtils.getContext().getString(2131231476), StringEncrypter.getString(2131231431));				
		SUtils.setPreference(StringEncrypter.getString(2131231435), SUtils.getContext().getString(2131231476), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231436), SUtils.getContext().getString(2131231476), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231437), trueVal.toString(), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231440), 0, StringEncrypter.getString(2131231431));
		
		SUtils.setPreference(StringEncrypter.getString(2131231438), falseVal.toString(), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231443), falseVal.toString(), StringEncrypter.getString(2131231431));
	}
	
	/**
	 * Returns null when the id from sendRequest(19, 2) is null or empty, or when JSON building
	 * fails. sessionToken must already be set, because it is copied as-is.
	 */
	private String buildPayload() {
		final JSONObject payload = new JSONObject();			
		try {
			String uid = sendRequest(19, 2);
			if(!TextUtils.isEmpty(uid)) {
				payload.put(sendRequest(0, 111), uid);
				payload.put(sendRequest(0, 112), sendRequest(20, 3));
				payload.put(sendRequest(0, 113), sendRequest(21, 4));
				payload.put(sendRequest(0, 114), sessionToken);							
				return payload.toString();
			}
		} catch (JSONException e) {}
		return null;
	}
	
	/**
	 * The session token is refreshed before the payload is built, because the payload includes it.
	 * A null payload starts SessionRefreshTask instead of posting.
	 */
	final void requestServerCheck() {
		String endpoint = sendRequest(0, 118);
		sessionToken = sendRequest(18, 1);
		String payload = buildPayload();
		
		if(payload == null) {
			new Thread(new SessionRefreshTask(this)).start();
			return;
		}
		
		// Once knownHashes holds entries, no new check is posted.
		if(!knownHashes.isEmpty()) return;
		
		// ServerCallback receives the token as it was at posting time, even if sessionToken
		// changes before the reply.
		String sess = sessionToken;		
		IABRequestHandler.getInstance().post(endpoint, null, payload, new ServerCallback(this, sess));
	}
	
	/**
	 * InitTask starts on its own thread before appSecret and serverInfo are set here.
	 */
	private void startServerInit() {
		new Thread(new InitTask(this)).start();
		appSecret = sendRequest(0, 119);
		
		if(serverInfo == null) serverInfo = new ServerInfo();
		
		if(InAppBilling.serverStatus == -1) {
			InAppBillingPlugin.getActivityContext().runOnUiThread(new UiInitTask(this));	
		}
	}

    /**
     * This is the public entry for native-issued requests, and it always routes through the shared
     * instance.
     */
    public static Bundle getData(final Bundle bundle)
    {
    	return getInstance().dispatchBundle(bundle);
    }
	
	public static InAppBilling getInstance() {
		if(instance == null) instance = new InAppBilling();
		return instance;
	}
	
	/**
	 * saveLastItem stores currentSku, "false" and state joined by the separator, so field 0 is the
	 * SKU. Any failure returns null.
	 */
	private static String getLastItem() {
		String ret = null;		
		try {
			StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231446));
			ret = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231439), StringEncrypter.getString(2131231431))).split(StringEncrypter.getString(2131231432))[0];
		} catch (Exception e) {}		
		return ret;
	}
	
	/**
	 * Reads field 2 of the same value. For example, a stored "sku<sep>false<sep>2" gives 2, and a
	 * failure gives 0.
	 */
	private static int getLastState() {
		int ret = 0;		
		try {
			StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231446));
			ret = Integer.parseInt(sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231439), StringEncrypter.getString(2131231431))).split(StringEncrypter.getString(2131231432))[2]);
		} catch (Exception e) {}		
		return ret;
	}
	
	private static String getSDFolder() {
		// An empty stored preference falls back to the fixed default path.
		String ret = SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName);		
		
		if("".equals(ret)) {
			ret = "/sdcard/examplestudio/games/ExampleGame";
		}		
		
		return ret;
	}
	
	public static String gk() {
		// After the first call the cache is non-null, because the fallback fills it. So decoding
		// runs at most once when callers are on a single thread.
		if(publicKeyCache == null) {
			publicKeyCache = DefReader.getInstance().decode(encodedKeyPart, gameCode);
		}
		
		// Fall back to the plain key when decoding yields nothing
		if(publicKeyCache == null) {
			publicKeyCache = publicKey;
		}
		
		return publicKeyCache;
	}
	
	public static void init(final Context com) {
		
		// The context is updated on every call, but server setup happens only on the first.
		SUtils.setContext(com);
		
		if(!initialized) {
			initialized = true;					
						
			getInstance().startServerInit();
		}
	}
	
	private static boolean isGoogleResponse() {
		// This reads a plain, unencrypted string. It is true only when that string equals "true",
		// ignoring case.
		final String googleResponse = SUtils.getPreferenceString(StringEncrypter.getString(2131231443), StringEncrypter.getString(2131231431));
		Boolean ret = false;		
		
		try {
			ret = new Boolean(googleResponse);
		} catch (Exception e) {}
		
		return ret;
	}
	
	/**
	 * This is true when field 0 of the decrypted value is "true", which is what save writes there.
	 * Missing or undecryptable data gives false.
	 */
	private static boolean isPending() {
		boolean ret = false;		
		try {
			StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231446));
			ret = new Boolean(sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231433), StringEncrypter.getString(2131231431))).split(StringEncrypter.getString(2131231432))[0]);
		} catch (Exception e) {}		
		return ret;
	}
	
	/**
	 * Restores the pending purchase fields only when the stored marker's field 0 parses as true.
	 * It also calls setSku on the shared instance's serverInfo.
	 */
	private static void load()
	{		
		final StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231445));		
		final String pendingLoaded = SUtils.getPreferenceString(StringEncrypter.getString(2131231433), StringEncrypter.getString(2131231431));
		Boolean loadedPending = false;		
		
		try {
			loadedPending = (new Boolean(sEncrypter.decrypt(pendingLoaded).split(StringEncrypter.getString(2131231432))[0]));
		} catch(Exception e) {
			loadedPending = false;
		}
		
		if(loadedPending) {
			InAppBilling.pendingSku = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231434), StringEncrypter.getString(2131231431)));
			InAppBilling.currentSku = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231435), StringEncrypter.getString(2131231431)));
			InAppBilling.signedData = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231436), StringEncrypter.getString(2131231431)));
			InAppBilling.signature = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231437), StringEncrypter.getString(2131231431)));
			InAppBilling.billingState = Integer.parseInt(sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231440), StringEncrypter.getString(2131231431))));
			InAppBilling.orderId = sEncrypter.decrypt(SUtils.getPreferenceString(StringEncrypter.getString(2131231442), StringEncrypter.getString(2131231431)));
			
			InAppBilling.getInstance().serverInfo.setSku(InAppBilling.currentSku);
		}
	}
	
	/**
	 * Each field is encrypted. A null SKU, signedData or signature is replaced by resource string
	 * 2131231476, and the state is stored as state plus that string.
	 */
	static void save(int state) {
		final StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231444));
		
		final String[] values = new String[3];		
		values[0] = new Boolean(true).toString();
		values[1] = new Boolean(false).toString();
		// Built and discarded; only the token generation takes effect
		new StringBuilder().append(values[1]).append(StringEncrypter.getString(2131231432)).append(sEncrypter.generateToken())
				.append(StringEncrypter.getString(2131231432)).append(values[0]);
		values[2] = new Boolean(false).toString();
		new StringBuilder().append(values[2]).append(StringEncrypter.getString(2131231432)).append(sEncrypter.generateToken())
				.append(StringEncrypter.getString(2131231432)).append(values[1]);
		// The marker becomes "true<sep>false<sep>false", so isPending reads field 0 as true.
		String valuesStr = values[0] + StringEncrypter.getString(2131231432) + values[2] + StringEncrypter.getString(2131231432) + values[1];
		new StringBuilder().append(values[0]).append(StringEncrypter.getString(2131231432)).append(sEncrypter.generateToken())
				.append(StringEncrypter.getString(2131231432)).append(values[0]);
		SUtils.setPreference(StringEncrypter.getString(2131231433), sEncrypter.encrypt(valuesStr), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231434), sEncrypter.encrypt(pendingSku != null ? pendingSku : SUtils.getContext().getString(2131231476)), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231435), sEncrypter.encrypt(currentSku != null ? currentSku : SUtils.getContext().getString(2131231476)), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231436), sEncrypter.encrypt(signedData != null ? signedData : SUtils.getContext().getString(2131231476)), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231437), sEncrypter.encrypt(signature != null ? signature : SUtils.getContext().getString(2131231476)), StringEncrypter.getString(2131231431));
		SUtils.setPreference(StringEncrypter.getString(2131231440), sEncrypter.encrypt(state + SUtils.getContext().getString(2131231476)), StringEncrypter.getString(2131231431));
		
		long ts = 0;
		
		// For example, state 1 stores 300000, states 2, 3, 4 and 6 store the current time, and any
		// other state stores 0. The timestamp is written unencrypted.
		if(state == 1) {
			ts = fiveMinutesMillis;
		} else if(state == 2 || state == 4 || state == 3 || state == 6) {
			ts = System.currentTimeMillis();
		}
		
		SUtils.setPreference(StringEncrypter.getString(2131231441), ts + SUtils.getContext().getString(2131231476), StringEncrypter.getString(2131231431));
		
		// billingState changes only after every preference write has run.
		billingState = state;
	}
	
	public static void saveLastItem(int state) {
		final StringEncrypter sEncrypter = new StringEncrypter(StringEncrypter.getString(2131231430), StringEncrypter.getString(2131231446));
		
		final String[] values = new String[3];		
		values[0] = new Boolean(true).toString();
		values[1] = new Boolean(false).toString();
		// Built and discarded; only the token generation takes effect
		new StringBuilder().append(values[1]).append(StringEncrypter.getString(2131231432)).append(sEncrypter.generateToken())
				.append(StringEncrypter.getString(2131231432)).append(values[0]);
		values[2] = new Boolean(false).toString();
		new StringBuilder().append(values[2]).append(StringEncrypter.getString(2131231432)).append(sEncrypter.generateToken())
				.append(StringEncrypter.getString(2131231432)).append(values[1]);
		// A currentSku that contains the separator would shift the fields that getLastItem and
		// getLastState read.
		String valuesStr = currentSku + StringEncrypter.getString(2131231432) + values[2] + StringEncrypter.getString(2131231432) + state;
		new StringBuilder().append(values[0]).append(StringEncrypter.getString(2131231432)).append(sEncrypter.generateToken())
				.append(StringEncrypter.getString(2131231432)).append(values[0]);
		SUtils.setPreference(StringEncrypter.getString(2131231439), sEncrypter.encrypt(valuesStr), StringEncrypter.getString(2131231431));		
	}

	private static void saveNoGoogleReponse() {
		// Writes the value that isGoogleResponse parses.
		SUtils.setPreference(StringEncrypter.getString(2131231443), StringEncrypter.getString(2131231447), StringEncrypter.getString(2131231431));
	}
    
	/**
	 * Sets localStatus to 3 when the hash list is empty, when a running task or process hash is
	 * listed, when a list is null or empty, or on any reflection error. Otherwise localStatus
	 * equals serverStatus.
	 */
	public final void verifyHashes() {
		if(knownHashes.isEmpty()) {
			// With no hashes yet, a server check is requested and localStatus is forced to 3.
			requestServerCheck();
			localStatus = 3;
		} else {
			try {
				localStatus = serverStatus;
				
				Class<?> contextClass = Class.forName(sendRequest(0, 197));
				Method getSystemService = contextClass.getMethod(sendRequest(0, 199), String.class);
				Object activityManager = getSystemService.invoke(InAppBillingPlugin.getActivityContext(), "activity");
				Class<?> activityManagerClass = activityManager.getClass();
				Method getRunningTasks = activityManagerClass.getMethod(sendRequest(0, 200), int.class);
				List<?> runningTasks = (List<?>) getRunningTasks.invoke(activityManager, Integer.MAX_VALUE);
				
				// Running tasks are scanned only on API level 25 or lower. Above that, the code
				// goes straight to the process scan.
				if (Build.VERSION.SDK_INT <= 25) {
					if(runningTasks != null && runningTasks.isEmpty() == false) {
						Field taskInfoFld = runningTasks.get(0).getClass().getField(sendRequest(0, 203));
						Method getPackageName = null;
						
						Class<?> componentNameClass = null;
						
						final Iterator<?> it = runningTasks.iterator();
						
						while(it.hasNext()) {					
							Object componentNameObject = taskInfoFld.get(it.next());
							
							if(componentNameClass == null) {
								componentNameClass = componentNameObject.getClass();
								
								getPackageName = componentNameClass.getMethod(sendRequest(0, 201));
							}						
							
							// The hash input is the package name string followed by appSecret.
							String pkgName = IABRequestHandler.getInstance().SHA256(getPackageName.invoke(componentNameObject) + appSecret);									
							
							if(knownHashes.contains(pkgName)) {
								localStatus = 3;
								return;
							}						
						}
						// no match among the tasks: go on with the running processes
					} else {
						localStatus = 3;
						return;
					}
				}
				
				// The running app processes are then scanned with the same hash test.
				Method getRunningAppProcesses = activityManagerClass.getMethod(sendRequest(0, 202));
				runningTasks.clear();
				runningTasks = (List<?>) getRunningAppProcesses.invoke(activityManager);

				if(runningTasks != null && runningTasks.isEmpty() == false) {
					Field pkgNameFld1 = runningTasks.get(0).getClass().getField(sendRequest(0, 204));
					
					for(Object r : runningTasks) {
						String pkgName = IABRequestHandler.getInstance().SHA256(pkgNameFld1.get(r) + appSecret);
						
						if(knownHashes.contains(pkgName)) {
							localStatus = 3;
							break;
						}
					}
				} else {
					localStatus = 3;
				}
			} catch (Exception e) {
				localStatus = 3;
			}
		}
	}
	
	/**
	 * This may return null until handleState has run code 0, 1 or 6.
	 */
	public final BillingHelper getHelper() {
		return helper;
	}
}
