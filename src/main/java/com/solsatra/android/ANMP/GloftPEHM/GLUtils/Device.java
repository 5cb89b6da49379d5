/*
 * Gathers device, network, SIM, identifier and location data and caches it in static fields for
 * the rest of the app and for native code. Constructing a Device or calling init runs
 * InitDeviceValues, which fills each cached field once through the lazy getters and replaces blank
 * operator values with a SIM-state label. Identifiers come from layered fallbacks: the build
 * serial, a system property, the Android ID, then a file on storage. The HDIDFV value is stored
 * encrypted through DataSharing and Encrypter. Location lookup is opt-in: enableUserLocation must
 * set its flag before getUserLocation or listener registration do anything, and each status change
 * is sent to native code through NativeSetUserLocation.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftPEHM.DataSharing;
import com.solsatra.android.hdidfv.HDIDFV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class Device {
	public final static boolean ENABLE_LOGGING = false;
	public final static boolean ENABLE_TESTING = false;
	public final static boolean PRODUCTION_BUILD = true;

	/**
	 * googleAdIdStatus starts at AD_STATUS_NONE, and the first getGoogleAdId call moves it to
	 * AD_STATUS_RUNNING.
	 */
	public final static int AD_STATUS_NONE = -1;
	public final static int AD_STATUS_UNKNOWN = 0;
	public final static int AD_STATUS_FAILED = 1;
	public final static int AD_STATUS_PENDING = 2;
	public final static int AD_STATUS_RUNNING = 3;
	public final static int AD_STATUS_DONE = 4;
	public final static int AD_STATUS_CACHED = 5;

	/**
	 * These status codes are sent unchanged to native code as the first argument of
	 * NativeSetUserLocation.
	 */
	public final static int LOCATION_STATUS_UNSET = -1;
	public final static int LOCATION_STATUS_NETWORK = 0;
	public final static int LOCATION_STATUS_DISABLED = 1;
	public final static int LOCATION_STATUS_UNAVAILABLE = 2;

	public static final String DEMO_CODE = "PEHM";
	private final String profileType = "4";
	public final String BILLING_VERSION_STR = "1";
	public final static int SOCKET_PORT = 53412;
	
	
	/**
	 * These bounds are inclusive; createUniqueCode maps its random double into 1111..9999.
	 */
	private final static int UNIQUE_CODE_MAX = 9999;
	private final static int UNIQUE_CODE_MIN = 1111;

	private static TelephonyManager telephonyManager = null;
	private static String deviceId = null;
	static String userAgent = null;

	private static String networkOperator = null;
	private static String networkOperatorName = null;
	private static String simOperator = null;
	private static String simOperatorName = null;
	private static String lineNumber = null;
	private static String networkCountryIso = null;
	private static String simCountryIso = null;
	private static String hdidfv = null;
	private static String hdidfvVersion = null;
	private static boolean isRoaming;
	static String googleAdId = null;
	/**
	 * AD_STATUS_NONE acts as the "not started yet" gate in getGoogleAdId.
	 */
	static int googleAdIdStatus = AD_STATUS_NONE;
	/**
	 * LOCATION_STATUS_UNSET means no lookup has run yet; getUserLocation only queries the system
	 * while the status is UNSET.
	 */
	static int userLocationStatus = LOCATION_STATUS_UNSET;
	static double userLatitude = 0;
	static double userLongitude = 0;
	static float userLocationAccuracy = 0;
	/**
	 * Holds the age of the last network fix in milliseconds, as text, or "0" when no fix exists.
	 */
	static String userLocationTime = "0";
	static WebView webView = null;
	static android.net.ConnectivityManager connectivityManager = null;
	public static WifiManager wifiManager;
	private static LocationListener locationListener = null;
	static LocationManager locationManager = null;
	/**
	 * Guards against registering or removing the same listener twice.
	 */
	private static boolean locationUpdatesRegistered = false;
	private static boolean userLocationEnabled = false;

	private static CarrierInfo carrier;
	private static int uniqueCode;
	private static String cachedSerial;
	
	WifiManager.WifiLock wifiLock;

	public Device() {
		InitDeviceValues();
	}

	public final static String[][] LANGUAGE_MAP = {
			{"eng", "en"},
			{"fra", "fr"},
			{"deu", "de"},
			{"esl", "es"},
			{"spa", "es"},
			{"ita", "it"},
			{"jpn", "jp"},
			{"por", "br"},
			{"por", "pt"}
	};

	public static String getDeviceIMEI() {
		return "";
	}

	private static String getIMEI() {
		return deviceId;
	}

	public static String getSerial() {
		return "";
	}

	public static String getDevice() {
		return ValidateStringforURL(android.os.Build.DEVICE);
	}

	public static String getPhoneDevice() {
		return ValidateStringforURL(android.os.Build.DEVICE);
	}

	public static String getPhoneManufacturer() {
		return ValidateStringforURL(android.os.Build.MANUFACTURER);
	}

	public static String getPhoneModel() {
		return ValidateStringforURL(android.os.Build.MODEL);
	}

	public static String getPhoneProduct() {
		return ValidateStringforURL(android.os.Build.PRODUCT);
	}

	public static String getLineNumber() {
		return "";
	}

	public static String getDeviceFirmware() {
		return android.os.Build.VERSION.RELEASE;
	}
	public static int getUniqueCode() {
		return uniqueCode;
	}

	public static String getUserAgent() {
		return userAgent;
	}
	/**
	 * This is a one-byte array holding zero, not an empty array, so callers of the byte getters
	 * never receive null.
	 */
	private static byte []EMPTY_BYTES = {0};

	public static byte[] getUserAgentBytes() {
		return userAgent == null ? EMPTY_BYTES : userAgent.getBytes();
	}

	public static byte[] getDeviceIdBytes() {
		return deviceId == null ? EMPTY_BYTES : deviceId.getBytes();
	}

	/**
	 * Joins MODEL and PRODUCT with an underscore and returns the result as bytes in the platform
	 * charset.
	 */
	public static byte[] getHostName() {
		return (android.os.Build.MODEL + "_" + android.os.Build.PRODUCT)
				.getBytes();
	}

	public static String getDeviceName() {
		return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
	}

	/**
	 * Reassigns the shared wifiManager as a side effect; EnableWifi, DisableWifi, IsWifiEnabling
	 * and IsWifiDisabling use that field, so IsWifiEnable must have run before them.
	 */
	public static boolean IsWifiEnable() {
		wifiManager = (WifiManager) SUtils.getContext().getSystemService(
				Context.WIFI_SERVICE);
		return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
	}

	public static int createUniqueCode() {
		// nextDouble is in [0,1), scaled by 8889 (10000 - 1111) and offset by 1111, then
		// truncated. For example, 0.5 gives 4444.5 + 1111 = 5555.5, which becomes 5555, so the
		// result stays within 1111..9999.
		return (int) (new Random().nextDouble() * ((UNIQUE_CODE_MAX + 1) - UNIQUE_CODE_MIN) + UNIQUE_CODE_MIN);
	}

	private static void InitDeviceValues() {
		String naState = "SIM_ERROR_UNKNOWN";
		// The first call only starts the background ad-id fetch; its value arrives later.
		getGoogleAdId();
		if (connectivityManager == null)
			connectivityManager = (ConnectivityManager) SUtils.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		// telephonyManager must exist before getSimState and the operator reads below; getSimState
		// runs inside try so a null manager falls back to the default label.
		setDeviceInfo();

		try {

			naState = getSimState();
		} catch (Exception e) {
		}

		if (deviceId == null) {
			deviceId = getDeviceId();
		}

		// Each field is fetched only while null, so repeated init calls keep the first values.
		if (networkOperator == null) {
			networkOperator = getNetworkOperator();
		}
		if (networkOperator.trim().length() == 0) {
			networkOperator = naState;
		}

		if (networkOperatorName == null) {
			networkOperatorName = getNetworkOperatorName();
		}
		if (networkOperatorName.trim().length() == 0) {
			networkOperatorName = naState;
		}

		if (simOperator == null) {
			simOperator = telephonyManager.getSimOperator();
		}
		if (simOperator.trim().length() == 0) {
			simOperator = naState;
		}
		if (simOperatorName == null) {
			simOperatorName = ValidateStringforURL(telephonyManager
					.getSimOperatorName());
		}
		if (simOperatorName.trim().length() == 0) {
			simOperatorName = naState;
		}

		// The value "00" is treated like a missing line number and fetched again.
		if (lineNumber == null || lineNumber.equals("00")) {
			lineNumber = getLineNumber();
		}
		if (networkCountryIso == null)
			networkCountryIso = getNetworkCountryIso();

		if (simCountryIso == null)
			simCountryIso = telephonyManager.getSimCountryIso();

		isRoaming = telephonyManager.isNetworkRoaming();

		uniqueCode = createUniqueCode();
		
		try {
			// The user agent comes from a UserAgentLoader posted to the UI thread. If the context
			// is not an Activity, the cast fails, the exception is swallowed and userAgent stays
			// null.
			if (userAgent == null) {
				// Creating useragent
				((Activity) SUtils.getContext()).runOnUiThread(new UserAgentLoader());
			}
		} catch (ClassCastException e) {
		}		
		
		carrier = new CarrierInfo();

	}

	/**
	 * Fills the Java-side values first, then calls the native hook.
	 */
	public static void init() {
		InitDeviceValues();
		nativeInit();
	}
	public static native void nativeInit();

	public static void setUniqueCode(int random_number) {
		uniqueCode = random_number;
	}

	private static void EnableWifi() {
		wifiManager.setWifiEnabled(true);
	}

	private static void DisableWifi() {
		wifiManager.setWifiEnabled(false);
	}

	private static boolean IsConnectionReady() {
		return connectivityManager.getNetworkInfo(
				android.net.ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
	}

	private static boolean IsWifiEnabling() {
		return wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING;
	}

	private static boolean IsWifiDisabling() {
		return wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLING;
	}

	private String getTag() {
		return tag;
	}

	private String tag = "";

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public static String getHDIDFVVersion() {
		return (!TextUtils.isEmpty(hdidfvVersion)) ? hdidfvVersion : "" ;
	}

	/**
	 * The method is synchronized so concurrent callers share one lookup and generation. If a value
	 * is cached, it is returned directly. Otherwise the method reads the encrypted stored value,
	 * decrypts it and removes spaces to drop the padding added by Encrypter.crypt. If nothing
	 * usable is found, it loads the native generator library, creates a value, and stores the
	 * encrypted value and its version for later runs.
	 */
	public static synchronized String getHDIDFV() {
		
		if (!TextUtils.isEmpty(hdidfv))
			return hdidfv;
		
		hdidfv="";
		// Initialize datasharing
		if(DataSharing.getContext()==null)
			DataSharing.init(SUtils.getContext());
		hdidfv = DataSharing.getSharedValue("HDIDFV");
		try{
		if (!TextUtils.isEmpty(hdidfv)){
			hdidfv=Encrypter.decrypt(hdidfv).replaceAll(" ", "");
		}
		}catch (Exception e) {
			// A stored value that fails to decrypt is treated as absent, which leads to a new one
			// being generated.
			hdidfv="";
		}
		if(!TextUtils.isEmpty(hdidfv)){
		hdidfvVersion = DataSharing.getSharedValue("HDIDFVVersion");
		return hdidfv;
		}
		System.loadLibrary("generator");
		hdidfv = HDIDFV.getHDIDFV();
		Log.d("HEI","8200");
		hdidfvVersion = HDIDFV.getHDIDFVVersion();
		if (!TextUtils.isEmpty(hdidfv)){
			DataSharing.setSharedValue("HDIDFV", Encrypter.crypt(hdidfv));
			DataSharing.setSharedValue("HDIDFVVersion", hdidfvVersion);
		}
		// HDIDFV.getHDIDFV may yield null or empty, so the method always returns a non-null
		// string.
		hdidfv = (!TextUtils.isEmpty(hdidfv)) ? hdidfv : "" ;
		
		return hdidfv;

	}

	public static String getAndroidId() {
		if (SUtils.getContext() == null)
			return "";
		String id = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);	
		// Null, one fixed rejected value, and any ID shorter than 15 characters all map to an
		// empty string.
		if (id == null || id.equals("9774d56d682e549c"))
			return "";
		if (id.length() < 15)
			return "";
		return id;
	}

	public static String getGLDID() {
		// The result ends with a trailing space, for example "hdidfv=abc ".
		return "hdidfv=" + getHDIDFV() + " ";
	}

	public static String getFakeGLDID() {
		return "hdidfv=" + getHDIDFV() + " imei=0000000 mac=02:00:00:00:00:00 aid=0000000 serialNo=0000000 ";
	}
	
	public static String getDeviceId() {
		String deviceId;
		if (IsWifiEnable()
				&& android.os.Build.MODEL != null
				&& android.os.Build.DEVICE != null) {
			deviceId = getDeviceSerial();
		} else {
			deviceId = getDeviceSerial();
		}
		return deviceId;
	}

	public static byte[] getLineNumberBytes() {
		return lineNumber == null ? EMPTY_BYTES : lineNumber.getBytes();
	}

	public static byte[] getNetworkOperatorNameBytes() {
		return networkOperatorName == null ? EMPTY_BYTES : networkOperatorName.getBytes();
	}
	public static String getSimOperator() {
		return simOperator;
	}
	public static String getSimCountryIso() {
		return simCountryIso;
	}
	/**
	 * Only the absent, PIN-required and PUK-required states get their own names; every other
	 * state, including a ready SIM, returns "SIM_ERROR_UNKNOWN".
	 */
	public static String getSimState() {
		String state = "SIM_ERROR_UNKNOWN";
		int simState = telephonyManager.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			state = "SIM_ABSENT";
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			state = "SIM_PIN_REQUIRED";
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			state = "SIM_PUK_REQUIRED";
			break;
		}

		return state;
	}
	public static String getSimOperatorName() {
		return simOperatorName;
	}
	/**
	 * The value is fetched lazily and cached. Any exception, such as a null telephonyManager,
	 * resets naState to "SIM_ERROR_UNKNOWN". A blank or null result is replaced by the SIM-state
	 * label, and that label is then cached like a real value.
	 */
	public static String getNetworkOperator() {
		String naState = "SIM_ERROR_UNKNOWN";
		if (networkOperator == null) {
			try {
				setDeviceInfo();
				naState = getSimState();
				networkOperator = telephonyManager.getNetworkOperator(); 
			} catch (Exception e) {
				networkOperator = null;
				naState = "SIM_ERROR_UNKNOWN";
			}
		}

		if (networkOperator == null || networkOperator.trim().length() == 0)
		{
			networkOperator = naState;
		}

		return networkOperator;
	}

	public static String getNetworkOperatorName() {
		String naState = "SIM_ERROR_UNKNOWN";

		if (networkOperatorName == null) {
			try {
				setDeviceInfo();
				naState = getSimState();
				networkOperatorName = ValidateStringforURL(telephonyManager
						.getNetworkOperatorName());
			} catch (Exception e) {
				networkOperatorName = null;
				naState = "SIM_ERROR_UNKNOWN";
			}

		}
		if (networkOperatorName == null || networkOperatorName.trim().length() == 0) {
			networkOperatorName = naState;
		}
		return networkOperatorName;
	}

	/**
	 * Unlike the operator getters, this one can return null when the lookup fails, and the null
	 * leaves it to try again on the next call.
	 */
	public static String getNetworkCountryIso() {
	
		if (networkCountryIso == null) {
            try {
                setDeviceInfo();
                networkCountryIso = telephonyManager.getNetworkCountryIso();
            }catch (Exception e) {
            	networkCountryIso = null;
            }
        }

		return networkCountryIso;
	}

	public static String getDemoCode() {
		return DEMO_CODE;
	}

	private static String getBillingVersion() {
		return "1";
	}

	private static String getProfileType() {
		return "4";
	}
	public static boolean getIsRoaming() {
		return isRoaming;
	}

	public static byte[] getSdkVersionBytes() {
		return "2.3.3".getBytes();
	}
	
	/**
	 * Returns an empty string, never null, when the context, the Wi-Fi manager or the connection
	 * info is missing, or when any call throws.
	 */
	public static String getMacAddress() {
		
		String mac = "";
		if (SUtils.getContext() == null) {
			return mac;
		}

		try {
			WifiManager wifi = (WifiManager) SUtils.getContext().getSystemService(Context.WIFI_SERVICE);
			if (wifi == null) {
			}
			else {
				WifiInfo info = wifi.getConnectionInfo();
				if (info == null) {
				}
				else {
			        mac = info.getMacAddress();
			        if(mac == null)
			        {
			        	mac = "";
			        }
			        else
			        {
			        	mac = mac.length() == 0 ? "" : mac;
			        }
				}	
			}
		} catch (Exception e) {
			mac = "";
		}

		return mac;
	}

	public static String getSerialNo() {
		String serialno = "";
		try {
			// SystemProperties is reached through reflection; get is static, so the Class object
			// passed as the receiver is ignored by invoke.
			Class<?> systemClass = Class.forName("android.os.SystemProperties");
			Method method = systemClass.getMethod("get", String.class);
			Object obj = systemClass;
			Object args[] = new Object[1];
			args[0] = "ro.serialno";
			serialno = (String) method.invoke(obj, args);
	
			if(serialno == null)
			{
				serialno = "";
			}
			else {
	            // Values shorter than 5 characters, and the literal "unknown", are discarded as
	            // unusable.
	            serialno = serialno.length() < 5 ? "" : serialno;
	        }
	        
	        if (serialno.equals("unknown"))		{
				serialno = "";
		    }
		}
		catch (Exception e) {
			serialno = "";
		}
		
		return serialno;
	}
	
	/**
	 * The status is set before the fetcher thread starts, so later calls see RUNNING and do not
	 * start another fetch. Until googleAdId is filled, the method returns "".
	 */
	public static String getGoogleAdId() {
		if (googleAdIdStatus == AD_STATUS_NONE) {
			googleAdIdStatus = AD_STATUS_RUNNING;
			new GoogleAdIdFetcher().start();
		}
		return TextUtils.isEmpty(googleAdId) ? "" : googleAdId;
	}

	public static int getGoogleAdIdStatus() {
		return googleAdIdStatus;
	}

	public static CarrierInfo getCarrier() {
		return carrier;
	}
	
	/**
	 * The flag is set before LocationEnabler is posted, because registerLocationListener and
	 * getUserLocation do nothing while it is false.
	 */
	public static void enableUserLocation() {
		userLocationEnabled = true;
		((Activity) SUtils.getContext()).runOnUiThread(new LocationEnabler());
	}

	public static void disableUserLocation() {
		// This must run before the flag is cleared, because unregisterLocationListener returns
		// early when userLocationEnabled is false and the listener would stay registered.
		unregisterLocationListener();
		userLocationEnabled = false;
		resetLocationValues();
		userLocationStatus = LOCATION_STATUS_UNSET;
		NativeSetUserLocation(
				userLocationStatus,
				userLatitude,
				userLongitude,
				userLocationAccuracy,
				userLocationTime );
	}
	
	public static native void NativeSetUserLocation(int status, double lat, double lon, float acc, String ts);
	/**
	 * Reading the status while it is UNSET triggers a lookup; if location is not enabled, it stays
	 * UNSET.
	 */
	public static int getUserLocationStatus() {
		if (userLocationStatus == LOCATION_STATUS_UNSET)
			getUserLocation();
		return userLocationStatus;
	}

	/**
	 * The lookup runs once per UNSET period; afterwards the cached coordinates are returned. The
	 * listener is registered whenever a network provider exists, even if that provider is
	 * disabled. The result is "lat,lon", for example "0.0,0.0" before any fix.
	 */
	public static String getUserLocation() {
		if (userLocationEnabled && userLocationStatus == LOCATION_STATUS_UNSET) {
			try {
				locationManager = (LocationManager) SUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
				if (locationManager != null && locationManager.getAllProviders().contains("network")) {
					locationListener = new UserLocationListener();
					registerLocationListener();
					if (locationManager.isProviderEnabled("network")) {				
						userLocationStatus = LOCATION_STATUS_NETWORK;
						Location network_loc = locationManager.getLastKnownLocation("network");
						if (network_loc != null)
						{
							userLatitude = network_loc.getLatitude();
							userLongitude = network_loc.getLongitude();
							userLocationAccuracy = network_loc.getAccuracy();
							// Stores the fix age rather than a timestamp; for example, a fix taken
							// 30000 ms before now gives "30000".
							userLocationTime = String.valueOf(System.currentTimeMillis() - network_loc.getTime());
						} else {
							resetLocationValues();
						}
						NativeSetUserLocation(
								userLocationStatus,
								userLatitude,
								userLongitude,
								userLocationAccuracy,
								userLocationTime);
					}
					else {
						userLocationStatus = LOCATION_STATUS_DISABLED;
						resetLocationValues();
						NativeSetUserLocation(
								userLocationStatus,
								userLatitude,
								userLongitude,
								userLocationAccuracy,
								userLocationTime);
					}
				}
				else
				{
					userLocationStatus = LOCATION_STATUS_UNAVAILABLE;
					resetLocationValues();
					NativeSetUserLocation(
							userLocationStatus,
							userLatitude,
							userLongitude,
							userLocationAccuracy,
							userLocationTime);
				}
			}
			catch(Exception e)
			{
				// Any failure, such as a null context, marks location as unavailable and sends
				// zeroed values to native code.
				userLocationStatus = LOCATION_STATUS_UNAVAILABLE;
				resetLocationValues();
				NativeSetUserLocation(
						userLocationStatus,
						userLatitude,
						userLongitude,
						userLocationAccuracy,
						userLocationTime);
			}
		}

		return String.valueOf(userLatitude) + "," +
				String.valueOf(userLongitude);
	}
	
	public static double getUserLocationLatitude() {
		return userLatitude;
	}
	public static double getUserLocationLongitude() {
		return userLongitude;
	}
	public static float getUserLocationAccuracy() {
		return userLocationAccuracy;
	}
	public static String getUserLocationTime() {
		return userLocationTime;
	}

	public static void resetLocationValues() {
		userLatitude = 0;
		userLongitude = 0;
		userLocationAccuracy = 0;
		userLocationTime = "0";
	}

	public static void setDeviceInfo()
	{
	   if (telephonyManager == null)
	   {
	       try
	       {
	    	   telephonyManager = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	       }
	       catch (Exception e)
	       {
	    	   telephonyManager = null;
	       }
	   }
	}
	
	/**
	 * Builds "language_country", for example "en_US", from the context's configuration and falls
	 * back to the default locale when the result is empty.
	 */
	public static String retrieveDeviceRegion() {
		String s = "";
		
		try {
			if (SUtils.getContext() != null) {
				Locale locale = SUtils.getContext().getResources().getConfiguration().locale;
				s = locale.getLanguage() + "_" + locale.getCountry();
			}
		}
		catch (Exception e) {
		}
		
		if (TextUtils.isEmpty(s)) {
			s = "";
			
			try {
				Locale locale = Locale.getDefault();
				s = locale.getLanguage() + "_" + locale.getCountry();
			}
			catch (Exception e) {
			}
		}
		
		if (TextUtils.isEmpty(s)) {
			s = "";
		}
		
		return s;
	}
	
	
	public static String retrieveDeviceLanguage() {
		String s = "";
		
		try {
			if (SUtils.getContext() != null) {
				s = SUtils.getContext().getResources().getConfiguration().locale.getLanguage();
			}
		}
		catch (Exception e) {
		}
		
		if (TextUtils.isEmpty(s)) {
			s = "";
			
			try {
				s = Locale.getDefault().getLanguage();
			}
			catch (Exception e) {
			}
		}
		
		if (TextUtils.isEmpty(s)) {
			s = "";
		}
		
		return s;
	}
	
	
	/**
	 * Tries the SIM country ISO first, then the context locale's country, then the default
	 * locale's country, and returns "" if all are empty.
	 */
	public static String retrieveDeviceCountry() {
		String s = "";

        if (SUtils.getContext() != null) {
	        try {
	            s = ((TelephonyManager)SUtils.getContext().getSystemService("phone")).getSimCountryIso();
	        }
	        catch (Exception e) {
	        }
	        
	        if (TextUtils.isEmpty(s)) {
	            s = "";
	            
	            try {
	                s = SUtils.getContext().getResources().getConfiguration().locale.getCountry();
	            }
	            catch (Exception e) {
	            }
	        }
        }
        
        if (TextUtils.isEmpty(s)) {
            s = "";
            
            try {
                s = Locale.getDefault().getCountry();
            }
            catch (Exception e) {
            }
        }
        
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        
        return s;
	}

	
	public static String retrieveDeviceCarrier() {
		String s = "";
        
		try {
			if (SUtils.getContext() != null) {
		        s = ((TelephonyManager)SUtils.getContext().getSystemService("phone")).getSimOperator();
			}
		}
        catch (Exception e) {
        }
        
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        
        return s;
	}

	
    public static void registerLocationListener()
    {
        if (userLocationEnabled && locationManager != null && locationListener != null && !locationUpdatesRegistered)
        {
            // Updates come from the network provider at most every 300000 ms (5 * 60 * 1000, five
            // minutes), with a minimum distance of 0.
            locationManager.requestLocationUpdates(
            		LocationManager.NETWORK_PROVIDER, 5 * 60 * 1000, 0, locationListener);
            locationUpdatesRegistered = true;
        }
    }

    public static void unregisterLocationListener()
    {
        if (userLocationEnabled && locationManager != null && locationListener != null && locationUpdatesRegistered)
        {
        	locationManager.removeUpdates(locationListener);
            locationUpdatesRegistered = false;
        }
    }
    
    /**
     * Scans every line of /proc/cpuinfo that contains "serial", in any case, and keeps the last
     * one that splits into exactly two parts on ':'. A value made only of zeros and spaces is
     * rejected; for example, "Serial : 0000" strips to blank. The kept value is not trimmed, so it
     * keeps its leading space.
     */
    public static String retrieveCPUSerial() {
        String serial = null;
        
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                String line;
                
                while ((line = reader.readLine()) != null) {
                    if (line.toLowerCase().contains("serial")) {
                        String[] data = line.split(":");
                        
                        if ((data.length == 2) && !data[1].replace("0", "").trim().equals("")) {
                            serial = data[1];
                        }
                    }
                }
                
                reader.close();
            }
            catch (Exception e) {
                serial = "";
            }
        }
        
        if (TextUtils.isEmpty(serial)) {
            serial = "";
        }
        
        return serial;
    }
    
    public static long getSystemUpTimeMillis() {
		return SystemClock.elapsedRealtime();
    }

	/**
	 * The string is URL-encoded as UTF-8; for example, "A B" becomes "A+B". On any exception,
	 * including a null input, the input is returned unchanged.
	 */
	public static String ValidateStringforURL(String iString)
	{
    	String oString = "";
    	try{
    		oString=URLEncoder.encode(iString,"UTF-8");
    	}
    	catch(Exception e){return iString;}
    	return oString ;
	}
	
	/**
	 * Matches ISO 639-2 codes without regard to case; the first match wins, so "por" gives "br".
	 * Unmatched codes give "en".
	 */
	private static String getLanguage(String iso3Lang)
	{
		for(int i = 0; i < LANGUAGE_MAP.length; ++i)
		{
			if(iso3Lang.compareToIgnoreCase(LANGUAGE_MAP[i][0]) == 0)
			{
				return LANGUAGE_MAP[i][1];
			}
		}

		return "en";
	}
	
	
    /**
     * The method tries sources in order: Build.SERIAL (API 9+, unless UNKNOWN), the ro.serialno
     * property, the Android ID, and finally a .nomedia file under the preferred SD folder. It
     * returns null only when there is no context.
     */
    public static synchronized String getDeviceSerial() {
        String deviceId = null;
        Context context = SUtils.getContext();
        if (context == null) {
            return null;
        } else {
        	// try in Serial			
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				deviceId = android.os.Build.SERIAL;
				if (deviceId != null && !android.os.Build.UNKNOWN.equals(deviceId)) {
					return deviceId;
				}
			}
			
        	// try ro.serialno
			try {
				Class<?> systemClass = Class
						.forName("android.os.SystemProperties");
				Method method = systemClass.getMethod("get", String.class);
				Object obj = systemClass;
				Object args[] = new Object[1];
				args[0] = "ro.serialno";
				deviceId = (String) method.invoke(obj, args);
				if (deviceId != null && deviceId.length() > 0
						&& !android.os.Build.UNKNOWN.equals(deviceId))
					return deviceId;
			} catch (final Exception e) {
			}
			
            // try in Android ID
        	deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        	if (deviceId == null || deviceId.length() <= 0) {
        		// try in .nomedia file, creating a random id there if none is stored yet
        		String PATH = SUtils.getPreferenceString("SDFolder",	"/sdcard/solsatra/games/GloftPEHM", "GamePrefs") + "/.nomedia";

        		deviceId = SUtils.ReadFile(PATH);
        		if (deviceId == null || deviceId.length() ==0) {
        			// With no stored ID, a random UUID without dashes (32 hex characters) is
        			// written to the file and marked read-only, so later runs read the same value
        			// back.
        			deviceId = UUID.randomUUID().toString().replaceAll("-", "");
        			SUtils.WriteFile(PATH, deviceId);
        			try{
        				File file = new File(PATH);			
        				if (file.exists()) {
        					file.setReadOnly();
        				}
        			}catch (Exception e) {
        			}
        		}
            } 
        }
        return deviceId;
    }
}
