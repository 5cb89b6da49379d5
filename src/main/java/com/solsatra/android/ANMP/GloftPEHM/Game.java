/*
 * Hosts the game as one full-screen landscape Android activity and links a native engine to the
 * platform. Lifecycle callbacks run startup in stages: onCreate loads the native libraries and
 * sorts the device into model lists, and each onResume either hands off to the installer or the
 * intro video or, once both are done, builds the views once through initGameViews and resumes
 * rendering. Key and touch events are filtered here and forwarded to native methods. The public
 * static methods give other code dialogs, browsers, device data, ads, social login and the camera
 * SDK. State is kept mainly in static fields, and currentActivity is the shared handle these
 * methods use to reach the UI thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import biz.source_code.base64Coder.Base64Coder;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.TopLayer;
import com.solsatra.android.ANMP.GloftPEHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftPEHM.GLiveHTML.GLLiveActivity;
import com.solsatra.android.ANMP.GloftPEHM.GLiveHTML.HtmlCallback;
import com.solsatra.android.ANMP.GloftPEHM.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftPEHM.iab.InAppBilling;
import com.solsatra.android.ANMP.GloftPEHM.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftPEHM.utils.GoogleAnalyticsTracker;
import com.solsatra.glads.GLAds;
import com.solsatra.glotv3.PortingJNIv3;
import com.vuforia.Vuforia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements the legacy SensorListener so that onAccuracyChanged can track how reliable readings
 * are. onSensorChanged does nothing, and the sensorManager field is only ever released, in onStop
 * and unregisterSensors.
 */
public class Game extends Activity implements SensorListener
{
	/**
	 * Set in onCreate from the package manager's camera feature flags, then cleared again for
	 * models in the blocked lists.
	 */
	public static boolean hasCamera;
	public static boolean hasFrontCamera;
	public static boolean hasSendSms;
	/**
	 * Created in initGameViews and null until then, which is why Exit and onPause test it before
	 * pausing rendering.
	 */
	public static GLSurfaceView glSurfaceView = null;
	public static TelephonyManager telephonyManager = null;
	public static AlertDialog.Builder alertDialogBuilder;
	public static AlertDialog primaryDialog;
	public static AlertDialog secondaryDialog;
	/**
	 * These three hold lowercased Build values set in onCreate, so every model check compares them
	 * against lowercase literals.
	 */
	public static String deviceManufacturer = "";
    public static String deviceModel = "";
    public static String deviceProduct = "";
    /**
     * Compared with the stored lps_version preference in initGameViews to detect that the
     * installed version changed.
     */
    public static String appVersionName = "";

	public static final int displayModeNone = 0;
	public static final int displayModeOne = 1;
	public static final int displayModeTwo = 2;
	public static int inputModeOther = 2;
	public static int inputModeEmail = 1;
	public static int inputModeDefault = 0;

	/**
	 * Same one-second window that isConnected uses before it queries the system again.
	 */
	static final int connectionCacheMs = 1000;
	/**
	 * Same limit as the number of 1 ms waits onPause allows for the renderer.
	 */
	static final int pauseWaitLimit = 200;
	public static AudioManager audioManager;

	/**
	 * Holds the text between CopyToClipBoard and the UI-thread task it queues.
	 */
	public static String clipboardText = "";

	/**
	 * 0 until GetPhoneInfo finds a supported compressed format, then 1 to 4 in the order that
	 * method tests them.
	 */
	public static int textureFormat = 0;

	public static String phoneManufacturer = "";
    public static String phoneModel = "";
    public static String phoneCpuName = "";
    public static String gpuName = "";
    public static float cpuBogoMips = 0.0f;
    /**
     * Read from cpuinfo_max_freq by GetPhoneInfo, so it is in kHz as that interface reports it.
     */
    public static float cpuFrequency = 0.0f;

    public static boolean isLoginInProgress = false;
    /**
     * Set in onCreate, cleared by Exit; nearly every static method dereferences it, so they may
     * only run while an instance is alive.
     */
    public static Game currentActivity;

    /**
     * The #TOKEN# placeholders are filled by buildFacebookURL.
     */
    public static String facebookUrlTemplate = "http://redirect.example/redir/?from=#SOURCEGAMECODE#&op=#MARKET#&pp=1&game=#SOURCEGAMECODE#&ver=#GAMEVERSION#&lg=#LANGCODE#&country=#COUNTRYOFDEVICE#&d=#DEVICETYPE#&f=#FIRMWARE#&udid=0000000&hdidfv=#HDIDFV#&androidid=0000000&ctg=FBOOK";
    static String ratingUrl = "";

    /**
     * Time of the last real connectivity query; isConnected answers from cachedConnectionState
     * within one second of it.
     */
    static long lastConnectionCheckTime = 0;
    static int cachedConnectionState = 0;

    /**
     * Fields of the last post requested by facebookGLSocialLib_postToWall; a call with a null
     * caption leaves the previous bundle in place.
     */
    static Bundle pendingPostBundle;

    public static boolean isDatePickerShown = false;
    public static int datePickerYear = 2013;
    public static int datePickerMonth = 0;
    public static int datePickerDay = 1;

    public static boolean isSpecialFlagValue = false;
    static int gameLanguage = 0;

    InitQCARTask vuforiaInitTask;

    private SensorManager sensorManager;

    /**
     * Both AsyncTasks lock on it, so camera initialisation and tracker loading never run at the
     * same time.
     */
    Object lockObject = new Object();
    static LoadTrackerTask loadTrackerTask;

    /**
     * 0 while a permission explanation dialog is waiting for an answer; the waits in
     * showDialogAndWait and requestCameraPermission poll it, and onPause forces it to 1.
     */
    int dialogResponded = 0;

    private static final int defaultRequestFlag = 1;

    /**
     * The standard Base64 alphabet and the MIME line length, matching the literals encode and
     * splitLines use.
     */
    private static final String base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static final int base64LineLength = 76;

    private static WifiManager wifiManager;

    private static final String facebookAppId = "YOUR_FACEBOOK_APP_ID";

    private static final String accessTokenKey = "access_token";
    private static final String expiresInKey = "expires_in";

    private static final String sessionPrefsKey = "facebook-session";

    private static PlatformAndroid platformSocialLib;

    private static FacebookAndroidGLSocialLib facebookSocialLib;

    /**
     * Display rotation recorded in onCreate and updated by updateOrientationStatus;
     * isReverseLandscape reads it.
     */
    private static int lastOrientation;

    private static int currentOrientation;
    /**
     * Set by ShowSoftKeyboard just before it messages uiHandler.
     */
    public static int inputMode;
    /**
     * Created in initGameViews, so ShowSoftKeyboard must not run before the views are built.
     */
    private static Handler uiHandler;
    static InputMethodManager inputMethodManager;
    static OrientationEventListener orientationListener;
    /**
     * A hidden 1x1 field added to the root layout to receive soft keyboard input.
     */
    public static EditText inputEditText;

    public static String rewardTitle;
    public static String rewardMessage;

    public static final long bytesPerKilobyte = 1024L;

    public static RelativeLayout rootLayout;

    public static AdServer adServer;
    /**
     * Taken from the display metrics in every onResume before the views are built; onTouchEvent
     * and IsXperiaArc compare them with 854 by 480.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * 80% and 83.5% of the screen, computed once in initGameViews for the centred spinner panel.
     */
    static int adLayoutHeight;
    static int adLayoutWidth;
    static DisplayMetrics displayMetrics;

    private Runnable pendingUiTask = new HideSystemUiRunnable(this);

    public static boolean pendingLaunchFlag = false;

    static boolean isSpecialFlag = false;
    public static int languageIndex = 0;

    /**
     * Eleven codes for game languages 0 to 10; RateTheGame and buildFacebookURL map anything else
     * to index 0.
     */
    public static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR" };
    /**
     * Set in onCreate when deviceModel contains any entry of model565List.
     */
    public static boolean isModel565 = false;
    public static boolean isAppRunning = false;
    /**
     * Counts completed onResume passes; item retrieval starts only when it is above 0.
     */
    public static int resumeCount = 0;
    public static boolean isStartupDone = false;

    private static Session.StatusCallback sessionStatusCallback = new FacebookSessionCallback();
    static boolean sessionFlag = false;

    static String popupMessage = "";

    public static ProgressBar loadingSpinner = null;

    public static int defaultAdMode = 1;

    public static ProgressBar progressBar = null;
    public static TextView statusTextView = null;

    /**
     * Filled by InitListModelNoCam and searched by IsSameModel.
     */
    public static ArrayList<String> noCameraModels = new ArrayList<String>();
    /**
     * Set in onCreate for the long model list that also loses the front camera.
     */
    public static boolean cameraBlocked = false;

    public static ArrayList<String> model565List = new ArrayList<String>();
    public static ArrayList<String> blackScreenModels = new ArrayList<String>();
    /**
     * Set in onCreate for models in blackScreenModels; launchIGP and launchWelcomeScr then mark
     * isBrowserOpen.
     */
    public static boolean isBlackScreenDevice = false;

    /**
     * While true, Exit and onPause leave the GL surface running instead of pausing it.
     */
    public static boolean isBrowserOpen = false;
    /**
     * True only for the duration of the pauseRendering call in onPause.
     */
    public static boolean isPausingGl = false;

    static String disclaimerMessage = "";
    static String disclaimerButton = "";

    public static String youtubeErrorTitle = "";
    public static String youtubeErrorMessage = "";
    public static String youtubeErrorButton = "";

    public static boolean isSplashShown = false;
    public static boolean firstTimeRunFlag = false;
    /**
     * Launch counter read from the numberOfLaunchingGame preference before initGameViews advances
     * the stored value.
     */
    public static int launchCount = 0;

    public static boolean isDisclaimerShown = false;
    public static boolean isDisclaimerSkipped = false;
    /**
     * Stored version string compared with appVersionName; its default also counts as a version
     * change.
     */
    public static String lpsVersion = "";
    public static boolean isVersionChanged = false;
    public static boolean isRateDialogPending = false;
    public static String arkListFileName = "extractedarklist.txt";
    /**
     * Loaded from the fressInstall preference, default true, until endRefreshInstall stores false.
     */
    private static boolean isRefreshingInstall = false;
    /**
     * 1 after ShowSoftKeyboard; onPause hides the keyboard while it is 1.
     */
    static int keyboardOpenState = 0;

    public static boolean needsItemRefresh = false;

    private static boolean isFacebookInitialized = false;
    static boolean isTextWatcherAdded = false;
    private static Handler mainHandler = new Handler();

    public static boolean isKindleFire = false;

    /**
     * Static, so it stays true across activity re-creation within one process and initGameViews
     * builds the views only once.
     */
    private static boolean isViewInitialized = false;

    public static boolean returnedFromLiveFlag = false;

    /**
     * Both start at class load; nativeDialogText uses them to space toasts at least 2.5 s apart.
     */
    static long lastDialogTime = System.currentTimeMillis();
    static long currentDialogTime = System.currentTimeMillis();
    static Toast currentToast = null;

    /**
     * Time of the last shown free-cash offer; showFreeCash waits 3 s after it.
     */
    static long lastFreeCashTime = 0;

    public static boolean isFreeCashShown = false;

    /**
     * 0 while a permission request is pending; onActivityResult stores the result code for request
     * 700, onPause stores 2.
     */
    private static int permissionResult = 0;

    /**
     * Set by onAccuracyChanged only.
     */
    private boolean isSensorReliable = false;

    /**
     * Registered in onCreate after the task-root check and unregistered in onDestroy for the task
     * root.
     */
    private Game$ScreenReceiver screenOffReceiver = new Game$ScreenReceiver(this);

    public static boolean isVideoPlayed = false;

    public static String videoFileName = "";

    public static boolean isVolumeKeyPressed = false;

    /**
     * Timestamps used by onKeyUp to drop menu presses within 1 s and back presses within 0.5 s of
     * the previous accepted one.
     */
    public static long lastMenuKeyTime = 0;
    public static long lastBackKeyTime = 0;
    public static long backKeyElapsed = 0;

    public static int gliveLanguage = 0;
    public static int igpLanguage = 0;
    public static int welcomeLanguage = 0;

    /**
     * Set to 1 by launchIGP before its activity starts.
     */
    public static int igpLaunchState = 0;
    private static final int waitStateNone = 0;
    private static final int waitStateDone = 1;
    /**
     * Whether the GL contents should be cleared; true only for models containing the substring
     * listed in setShouldClearOpenGL and onCreate.
     */
    private static boolean shouldClearOpenGl = true;

    /**
     * welcomeScreenState 1 blocks launchWelcomeScr from starting a second welcome screen.
     */
    public static int welcomeScreenState = 0;
    public static int welcomeScreenShown = 0;
    static HtmlCallback trophyNotifier = new NoopHtmlCallback();

    /**
     * Null until the first scan; GetArkFilename builds it on first use and GetNumArkFiles rebuilds
     * it every time.
     */
    public static ArrayList<String> arkFileList = null;

    public static boolean isXperiaArcDevice = false;

    /**
     * Replaces arkFileList with a fresh scan: first each .obb file in the OBB folder, then each
     * .ark file in the SD folder, each stored as a full path. getOBBFolder returns getSDFolder, so
     * both passes read the same directory and differ only by extension. File.listFiles gives no
     * fixed order, and the indexes GetArkFilename accepts refer to whatever order this scan
     * produced.
     */
    public static void BuildArkFileList() {
        arkFileList = new ArrayList<>();
        String obbPath = getOBBFolder() + "/";
        File obbDir = new File(obbPath);
        if (obbDir.isDirectory()) {
            for (File file : obbDir.listFiles()) {
                if (file.getName().endsWith(".obb")) {
                    arkFileList.add(obbPath + file.getName());
                }
            }
        }
        String sdPath = getSDFolder() + "/";
        File sdDir = new File(sdPath);
        if (sdDir.isDirectory()) {
            for (File file : sdDir.listFiles()) {
                if (file.getName().endsWith(".ark")) {
                    arkFileList.add(sdPath + file.getName());
                }
            }
        }
    }

    /**
     * The CRM methods forward to SplashScreenActivity's static calls without adding logic of their
     * own, except CRMisWSReady.
     */
    public static void CRMSetWSLanguage(int language) {
        SplashScreenActivity.SetWSLanguage(language);
    }

    public static void CRMdeleteWS(String name) {
        SplashScreenActivity.deleteWS(name);
    }

    public static void CRMdownloadWS(String name) {
        SplashScreenActivity.downloadWS(name);
    }

    public static int CRMisActive() {
        return SplashScreenActivity.isActive();
    }

    public static int CRMisWSReady(String name) {
        // The current game language is pushed first, so readiness is checked for the language in
        // use.
        CRMSetWSLanguage(Game.GetGameLanguage());
        return SplashScreenActivity.isWSReady(name);
    }

    public static void CRMshowLocalWS(String name) {
        SplashScreenActivity.showLocalWS(name);
    }

    private static void ClearAuth() {
    }

    public static void CloseIngameBrowser() {
        Game.SendCloseIngameBrowser();
    }

    /**
     * Stores the text in the static field and then queues CopyToClipboardRunnable, built with no
     * arguments, on the UI thread; a second call before the task runs replaces the stored text
     * first.
     */
    public static void CopyToClipBoard(String text) {
        Game.clipboardText = text;
        currentActivity.runOnUiThread(new CopyToClipboardRunnable());
    }

    /**
     * File.mkdir creates only the last path element, so 0 comes back when the directory already
     * exists or a parent is missing, 1 only for a new directory.
     */
    public static int CreateDirectory(String path) {
        return new File(path).mkdir() ? 1 : 0;
    }

    /**
     * Called from initGameViews on a version change; removes the two startup ark files and the
     * manifest cache from the OBB folder so none of them outlives the version they came with.
     * Missing files are skipped.
     */
    private static void DeleteDLCFiles() {
        File startupArk = new File(getOBBFolder() + "/000_and_startup.ark");
        File baseDataArk = new File(getOBBFolder() + "/001_and_base_data.ark");
        File manifestCache = new File(getOBBFolder() + "/mfst.cache");
        if (startupArk.exists()) {
            startupArk.delete();
        }
        if (baseDataArk.exists()) {
            baseDataArk.delete();
        }
        if (manifestCache.exists()) {
            manifestCache.delete();
        }
    }

    /**
     * Answers 1 only for an existing directory; a plain file, a missing path or an exception, such
     * as from a null path, all give 0.
     */
    public static int DirectoryExists(String path) {
        int exists = 0;
        try {
            File file = new File(path);
            if (file.isDirectory() && file.exists()) {
                exists = 1;
            }
        } catch (Exception exception) {
        }
        return exists;
    }

    /**
     * Shuts down in a fixed order: pause rendering unless isBrowserOpen is set, mark gameIsRunning
     * 0, send the app to the home screen, drop currentActivity and kill the process. Exceptions
     * along the way are ignored so the exit still happens.
     */
    public static void Exit() {
        if (Game.glSurfaceView != null && !isBrowserOpen) {
            Game.glSurfaceView.pauseRendering();
        }
        try {
            SUtils.setPreference("gameIsRunning", 0, "Game");
            Game.sendAppToBackground();
            Game.currentActivity = null;
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        catch (Exception exception) {
        }
        // Reached only if killProcess threw or did not end the process.
        System.exit(0);
    }

    public static boolean FirstTimeRun() {
        return firstTimeRunFlag;
    }

    /**
     * Maps a permission to the name used in the firstTimeAskingFor_ preference keys. Any
     * permission not listed maps to Storage, so all such permissions share one key and asking for
     * one counts as asking for all.
     */
    public static String GetAliasOfPermission(String permission) {
        String alias = "Storage";
        if (permission.equals("android.permission.GET_ACCOUNTS")) {
            alias = "Contacts";
        } else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
            alias = "Location";
        } else if (permission.equals("android.permission.SEND_SMS")) {
            alias = "Sms";
        } else if (permission.equals("android.permission.RECORD_AUDIO")) {
            alias = "Microphone";
        } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
            alias = "Phone";
        } else if (permission.equals("android.permission.CAMERA")) {
            alias = "Camera";
        }
        return alias;
    }

    /**
     * Returns the path at position index, or "" when index is negative or not below the size. The
     * loop copies the entry when current equals index and otherwise carries the previous result
     * forward; with three entries A, B, C and index 1, result goes "", B, B.
     */
    public static String GetArkFilename(int index) {
        if (arkFileList == null) {
            Game.BuildArkFileList();
        }
        String result = "";
        int size = arkFileList.size();
        int current = 0;
        while (current < size) {
            String name = arkFileList.get(current);
            if (current != index) {
                name = result;
            }
            current++;
            result = name;
        }
        return result;
    }

    public static long GetCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Reads an int from the Game preferences under the caller's key, 0 when absent; SetFullBan
     * writes the same key.
     */
    public static int GetFullBan(String key) {
        return SUtils.getPreferenceInt(key, 0, "Game");
    }

    public static String GetGLLivePassword() {
        return GLLiveActivity.getPassword();
    }

    public static String GetGLLiveUsername() {
        return GLLiveActivity.getUsername();
    }

    public static int GetGameLanguage() {
        return gameLanguage;
    }

    /**
     * Fills the three youtubeError fields for game languages 0 to 11; any other value uses the
     * English strings. The caller reads the fields afterwards, and currentActivity must be set for
     * getString.
     */
    public static void GetMessageErroOpenYoutobe() {
        switch (Game.GetGameLanguage()) {
            case 0:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_en);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_en);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_en);
                break;
            case 1:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_fr);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_fr);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_fr);
                break;
            case 2:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_de);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_de);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_de);
                break;
            case 3:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_it);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_it);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_it);
                break;
            case 4:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_es);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_es);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_es);
                break;
            case 5:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_ja);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_ja);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_ja);
                break;
            case 6:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_ko);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_ko);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_ko);
                break;
            case 7:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_zh);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_zh);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_zh);
                break;
            case 8:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_pt_br);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_pt_br);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_pt_br);
                break;
            case 9:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_ru);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_ru);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_ru);
                break;
            case 10:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_tr);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_tr);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_tr);
                break;
            case 11:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_ar);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_ar);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_ar);
                break;
            default:
                Game.youtubeErrorTitle = Game.currentActivity.getString(R.string.youtube_error_title_en);
                Game.youtubeErrorMessage = Game.currentActivity.getString(R.string.youtube_error_message_en);
                Game.youtubeErrorButton = Game.currentActivity.getString(R.string.ok_button_en);
                break;
        }
    }

    /**
     * Rescans before counting, so a following GetArkFilename sees the very list the count came
     * from.
     */
    public static int GetNumArkFiles() {
        Game.BuildArkFileList();
        return arkFileList.size();
    }

    public static float GetPhoneCPUFreq() {
        return cpuFrequency;
    }

	public static String GetPhoneCPUName()
	{
		return phoneCpuName;
	}

    public static String GetPhoneGPUName() {
        return gpuName;
    }

    /**
     * Collects GPU and CPU details into the static fields that the GetPhone getters return. The GL
     * queries only answer on a thread with a current OpenGL context; without one glGetString
     * returns null, the extension check fails inside its try, and textureFormat keeps its previous
     * value.
     */
    public static void GetPhoneInfo() {
        try {
            // The first format found in this order wins, so a GPU with both
            // PVRTC and ETC1 reports 1.
            String extensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
            if (extensions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0) {
                textureFormat = 1;
            } else if (extensions.indexOf("GL_AMD_compressed_ATC_texture", 0) >= 0) {
                textureFormat = 2;
            } else if (extensions.indexOf("GL_EXT_texture_compression_dxt1", 0) >= 0) {
                textureFormat = 3;
            } else if (extensions.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >= 0) {
                textureFormat = 4;
            }
        }
        catch (Exception exception) {
        }
        phoneManufacturer = Build.MANUFACTURER;
        phoneModel = Build.MODEL;
        gpuName = GLES10.glGetString(GLES10.GL_RENDERER);
        try {
            // In /proc/cpuinfo a line starting with Processor supplies the CPU name and one
            // starting with BogoMIPS the speed figure; when several such lines exist, the last one
            // read wins. Both checks are case-sensitive.
            FileReader fileReader = new FileReader(new File("/proc/cpuinfo"));
            LineNumberReader lineReader = new LineNumberReader(fileReader);
            String line;
            while ((line = lineReader.readLine()) != null) {
                if (line.indexOf("Processor") == 0) {
                    phoneCpuName = line.substring(line.indexOf(":") + 1).trim();
                    continue;
                }
                if (line.indexOf("BogoMIPS") == 0) {
                    cpuBogoMips = Float.valueOf(line.substring(line.indexOf(":") + 1).trim());
                }
            }
            lineReader.close();
            fileReader.close();
        }
        catch (IOException iOException) {
        }
        try {
            FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            new LineNumberReader(fileReader).close();
            fileReader.close();
        }
        catch (IOException iOException) {
        }
        try {
            FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            new LineNumberReader(fileReader).close();
            fileReader.close();
        }
        catch (IOException iOException) {
        }
        try {
            // cpuinfo_max_freq holds the highest clock in kHz, so a file containing 1512000 gives
            // cpuFrequency 1512000.0 for a 1.512 GHz core.
            FileReader fileReader = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            LineNumberReader lineReader = new LineNumberReader(fileReader);
            cpuFrequency = Float.valueOf(lineReader.readLine().trim());
            lineReader.close();
            fileReader.close();
        }
        catch (IOException iOException) {
        }
        try {
            FileReader fileReader = new FileReader(new File("/proc/meminfo"));
            LineNumberReader lineReader = new LineNumberReader(fileReader);
            while (lineReader.readLine() != null) {
            }
            lineReader.close();
            fileReader.close();
        }
        catch (IOException iOException) {
        }
    }

	public static int GetPhoneLanguage()
	{
		// Maps the system locale to the game's language index 0 to 11 from its three-letter ISO
		// 639-2 code; unmatched languages get 0. Example: Portuguese in Brazil gives por and BRA,
		// so 8; the same language in Portugal is forced back to 0 by the country check below.
		int language = 0;
		String iso3Language = Locale.getDefault().getISO3Language();
		String iso3Country = Locale.getDefault().getISO3Country();
		if (iso3Language.equals("eng"))
			language = 0;// English
		else if (iso3Language.equals("fra"))
			language = 1;// French
		else if (iso3Language.equals("deu"))
			language = 2;// German
		else if (iso3Language.equals("ita"))
			language = 3;// Italian
		else if (iso3Language.equals("spa"))
			language = 4;// Spanish
		else if (iso3Language.equals("kor"))
			language = 6;// Korean
		else if (iso3Language.equals("rus"))
			language = 9;// Russian
		else if (iso3Language.equals("zho"))
			language = 7;// Chinese
		else if (iso3Language.equals("jpn"))
			language = 5;// Japanese
		else if ((iso3Language.equals("bra")) || (iso3Language.equals("por")))
			language = 8;// Brazilian Portuguese
		else if (iso3Language.equals("tur"))
			language = 10;// Turkish
		else if (iso3Language.equals("ara"))
			language = 11;// Arabic
		else
			language = 0; // English

		// Portugal and Taiwan fall back to English
		if ((iso3Country.equals("PRT")) || (iso3Country.equals("TWN")))
			language = 0;

		return language;
	}

	public static String GetPhoneManufacturer() {
		return phoneManufacturer;
	}

	public static String GetPhoneModel() {
		return phoneModel;
	}

	public static int GetScreenHeight() {
		return screenHeight;
	}

    public static int GetScreenWidth() {
        return screenWidth;
    }

    /**
     * elapsedRealtime counts from boot including deep sleep; integer division truncates, so 125999
     * ms gives 125.
     */
    public static long GetSystemUptimeInSecond() {
        return SystemClock.elapsedRealtime() / 1000L;
    }

    public static int GetTextureFormat() {
        return textureFormat;
    }

    /**
     * Only queues a UI-thread task, so it may be called from any thread; ShowProgressBar works the
     * same way.
     */
    public static void HideProgressBar() {
        currentActivity.runOnUiThread(new HidePanelRunnable());
    }

    /**
     * Hides the keyboard on the UI thread and reapplies immersive mode right after queueing that
     * task.
     */
    public static void HideSoftKeyboard() {
        currentActivity.runOnUiThread(new HideInputRunnable());
        Game.lowProfileListener_immersive();
    }

    /**
     * Lowercase model substrings that onCreate tests against deviceModel to set isModel565. The
     * list is not cleared first, so a second call would add duplicates; the contains checks give
     * the same answer either way.
     */
    public static void InitListModel565() {
        model565List.add("pc36100");
        model565List.add("so-02c");
        model565List.add("infobar c01");
        model565List.add("sch-i400");
        model565List.add("htc vle_u");
        model565List.add("is17sh");
        model565List.add("droid");
        model565List.add("9003");
        model565List.add("galaxysl");
    }


    /**
     * Lowercase model substrings that onCreate tests against deviceModel to set
     * isBlackScreenDevice. Like InitListModel565 it appends without clearing.
     */
    public static void InitListModelBlackScreen() {
        blackScreenModels.add("gt-i9210");
        blackScreenModels.add("gt-i9210t");
        blackScreenModels.add("sgh-t769");
        blackScreenModels.add("galaxy nexus");
        blackScreenModels.add("nexus 4");
    }

    /**
     * Model names IsSameModel looks for inside phoneModel, ignoring case. Clearing first keeps
     * repeated calls from growing the list. Matching is by substring, so a short entry also
     * matches every longer model name that contains it.
     */
    public static void InitListModelNoCam() {
        noCameraModels.clear();
        noCameraModels.add("HTC EVO 3D X515a");
        noCameraModels.add("HTC EVO 3D X515m");
        noCameraModels.add("HTCEVOV4G");
        noCameraModels.add("HTC ShooterU");
        noCameraModels.add("PG86100");
        noCameraModels.add("SGH-I717");
        noCameraModels.add("SGH-I717R");
        noCameraModels.add("SAMSUNG-SGH-I717");
        noCameraModels.add("SAMSUNG-SGH-I717R");
        noCameraModels.add("htc_jewel");
        noCameraModels.add("SCH-I535");
        noCameraModels.add("LT15a");
        noCameraModels.add("LT15i");
        noCameraModels.add("LT18");
        noCameraModels.add("LT18a");
        noCameraModels.add("LT18i");
        noCameraModels.add("SCH-R920");
        noCameraModels.add("SCH-R930");
        noCameraModels.add("SCH-R940");
        noCameraModels.add("SCH-R950");
        noCameraModels.add("VS950 4G");
        noCameraModels.add("HTC One S");
        noCameraModels.add("HTC VLE_U");
        noCameraModels.add("GT-S5830");
        noCameraModels.add("GT-S5830B");
        noCameraModels.add("GT-S5830D");
        noCameraModels.add("GT-S5830L");
        noCameraModels.add("LT26i");
        noCameraModels.add("SO-02D");
        noCameraModels.add("DROIDX");
        noCameraModels.add("DROID3");
        noCameraModels.add("ME863");
        noCameraModels.add("xt862");
        noCameraModels.add("XT883");
        noCameraModels.add("Desire HD");
        noCameraModels.add("001HT");
        noCameraModels.add("HTC Desire HD");
        noCameraModels.add("HTC Desire HD A9191");
        noCameraModels.add("HTC Sensation 4G");
        noCameraModels.add("HTC Sensation");
        noCameraModels.add("HTC PyramidG");
        noCameraModels.add("HTC Sensation with Beats Audio");
        noCameraModels.add("HTC Sensation XE with Beats Audio");
        noCameraModels.add("HTC Sensation XE with Beats Audio Z715a");
        noCameraModels.add("HTC Sensation XE with Beats Audio Z715e");
        noCameraModels.add("HTC Runnymede");
        noCameraModels.add("HTC Sensation XL with Beats Audio X315b");
        noCameraModels.add("HTC Sensation XL with Beats Audio X315e");
        noCameraModels.add("HTC-X315E");
        noCameraModels.add("HTC Sensation Z710");
        noCameraModels.add("HTC Sensation Z710a");
        noCameraModels.add("HTC Sensation Z710e");
        noCameraModels.add("HTC Sensation Z710e with Beats Audio");
        noCameraModels.add("HTC-Z710a");
        noCameraModels.add("HTC Z710e");
        noCameraModels.add("Sensation");
        noCameraModels.add("XT910K");
        noCameraModels.add("DROID4");
        noCameraModels.add("XT894");
        noCameraModels.add("RAZR");
        noCameraModels.add("DROID RAZR");
        noCameraModels.add("XT91");
        noCameraModels.add("XT910S");
    }

    /**
     * True only while the firstTimeAskingFor_<alias> preference is absent, read as -1. A
     * preference error is printed and answered as false, so a failing store counts as already
     * asked.
     */
    public static boolean IsFirstTimeAskingForPermission(String permission) {
        boolean firstTime = false;
        try {
            if (SUtils.getPreferenceInt("firstTimeAskingFor_" + Game.GetAliasOfPermission(permission), -1, "permissions") == -1) {
                firstTime = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return firstTime;
    }

    public static int IsOpenKeyboard() {
        return Game.keyboardOpenState;
    }

    /**
     * Answers whether phoneModel, read by GetPhoneInfo, contains any noCameraModels entry ignoring
     * case; for example a model ABC-100X matches an entry abc-100. The loop stops at the first
     * hit.
     */
    public static boolean IsSameModel(String model)
	{
		boolean isSame = false;
		for (int index = 0; index < noCameraModels.size(); index++)
		{
			if (Game.phoneModel.toLowerCase().indexOf(noCameraModels.get(index).toLowerCase()) != -1)
			{
				isSame = true;
				break;
			}
		}
		return isSame;
	}

    /**
     * True only when deviceModel contains one of the two listed substrings and the screen is
     * exactly 854 by 480; only then is isXperiaArcDevice set, and nothing here clears it.
     * screenWidth and screenHeight come from onResume, so this must run after it.
     */
    private static boolean IsXperiaArc() {
        boolean isArc = Game.deviceModel.toLowerCase().contains("lt15a") || Game.deviceModel.toLowerCase().contains("lt15i");
        if (!isArc || screenWidth != 854 || screenHeight != 480) {
            isArc = false;
        } else {
            isXperiaArcDevice = true;
        }
        return isArc;
    }

    /**
     * Relies on an active session, which onCreate always installs; true only once that session is
     * opened.
     */
    private static boolean LoadAuth() {
        return Session.getActiveSession().isOpened();
    }

    /**
     * Clears shouldClearOpenGl, then setShouldClearOpenGL(true) sets it back to true only for the
     * listed model substring. The active session is then opened with login UI allowed, reporting
     * through sessionStatusCallback.
     */
    public static void Login() {
        isLoginInProgress = true;
        shouldClearOpenGl = false;
        Session.getActiveSession();
        isLoginInProgress = false;
        Game.setShouldClearOpenGL(true);
        Session.openActiveSession(currentActivity, true, Game.sessionStatusCallback);
    }

    /**
     * Closes the active session and drops its cached token, unless it is already closed.
     */
    static void Logout() {
        Session session = Session.getActiveSession();
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
    }

    public static void Minimizie() {
        Game.sendAppToBackground();
    }

    /**
     * The settings screen is requested by action string; when nothing handles it, startActivity
     * throws and the call does nothing.
     */
    public static void OpenSettingLocation() {
        try {
            Intent intent = new Intent("com.google.android.gms.location.settings.GOOGLE_LOCATION_SETTINGS");
            currentActivity.startActivity(intent);
        }
        catch (Exception exception) {
        }
    }

    public static void Pause() {
        Game.sendAppToBackground();
    }

    public static void PlayVideoLPS(String videoName) {
    }

	public static void PrintDebug(String message)
	{
	}

    /**
     * The redirect server's base address: the setting "redirect" of the preferences "Servers".
     */
    static String redirectServer() {
        return SUtils.getPreferenceString("redirect", "http://redirect.example", "Servers");
    }

    /**
     * Builds ratingUrl from the redirect server and fills its uppercase tokens with game code,
     * market, version, language, country, device type and firmware. The query after the ? is then
     * encrypted, giving <server>/redir/?data=<crypt>&enc=1. With openNow 1 a background thread is
     * started; with any other value the URL is only prepared. Failures are printed and ratingUrl
     * keeps the last stage it reached.
     */
    public static void RateTheGame(int openNow) {
        ratingUrl = redirectServer() + "/redir/?from=SOURCEGAMECODE&op=MARKET&t=review&game=SOURCEGAMECODE&ctg=GAME_REVIEW&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRYOFDEVICE&d=DEVICETYPE&f=FIRMWARE&udid=0000000";
        try {
            // Game languages 0 to 10 pick their own code; 11 and unknown values use index 0,
            // because languageCodes holds eleven entries.
            switch (Game.GetGameLanguage()) {
                case 0:
                    languageIndex = 0;
                    break;
                case 1:
                    languageIndex = 1;
                    break;
                case 2:
                    languageIndex = 2;
                    break;
                case 3:
                    languageIndex = 3;
                    break;
                case 4:
                    languageIndex = 4;
                    break;
                case 5:
                    languageIndex = 5;
                    break;
                case 6:
                    languageIndex = 6;
                    break;
                case 7:
                    languageIndex = 7;
                    break;
                case 8:
                    languageIndex = 8;
                    break;
                case 9:
                    languageIndex = 9;
                    break;
                case 10:
                    languageIndex = 10;
                    break;
                default:
                    languageIndex = 0;
                    break;
            }
            // Spaces in the manufacturer or model stay in this URL; buildFacebookURL strips them.
            String deviceType = Build.MANUFACTURER + "_" + Build.MODEL;
            String firmware = Build.VERSION.RELEASE;
            ratingUrl = ratingUrl.replace("SOURCEGAMECODE", "PEHM");
            ratingUrl = ratingUrl.replace("MARKET", "ANMP");
            ratingUrl = ratingUrl.replace("GAMEVERSION", "2.3.3d");
            ratingUrl = ratingUrl.replace("LANGCODE", languageCodes[languageIndex]);
            ratingUrl = ratingUrl.replace("COUNTRYOFDEVICE", Locale.getDefault().getCountry());
            ratingUrl = ratingUrl.replace("DEVICETYPE", deviceType);
            ratingUrl = ratingUrl.replace("FIRMWARE", firmware);
            if (Game.getIMEI() == null) {
                ratingUrl = ratingUrl.replace("IMEICODE", "2");
            } else {
                ratingUrl = ratingUrl.replace("IMEICODE", Game.getIMEI());
            }
            // Splitting at the literal question mark yields the path and the whole query, since
            // the template has one ?; only those two parts are used.
            String[] urlParts = ratingUrl.split("[?]");
            ratingUrl = urlParts[0] + "?data=" + Encrypter.crypt(urlParts[1]) + "&enc=1";
            if (openNow == 1) {
                new Thread(new HttpPingRunnable()).start();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void RefreshItemList() {
        needsItemRefresh = true;
    }

	/**
	 * Restarts the video activity on the file videoplayLogo chose, so videoFileName must already
	 * be set; onResume calls this while the intro has not completed.
	 */
	public static void ResumeVideoPlay()
	{
		Intent intent = new Intent();
		intent.setClassName(currentActivity.getPackageName(), currentActivity.getPackageName() + ".MyVideoView");
		intent.putExtra("video_name", getSDFolder() + "/" + videoFileName);
		currentActivity.startActivity(intent);
	}

    private static boolean SaveAuth() {
        return true;
    }

    public static native void SendCloseIngameBrowser();

	/**
	 * Opens the messaging app with an empty sms: address and the body prefilled, started from
	 * GameRenderer.context. When no app handles the intent, the error dialog is queued on the UI
	 * thread instead.
	 */
	public static void SendSMS(String body)
	{
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("sms:"));
		intent.putExtra("sms_body", body);
		try
		{
			GameRenderer.context.startActivity(intent);
		}
		catch (ActivityNotFoundException exception)
		{
			currentActivity.runOnUiThread(new ShowErrorDialogRunnable());
		}
	}

    /**
     * Records an ask in the firstTimeAskingFor_<alias> preference: absent becomes 1, and any
     * stored nonzero becomes 0, where it then stays. So the first ask stores 1, the second stores
     * 0, and IsFirstTimeAskingForPermission answers false from the first ask on.
     */
    public static void SetAskedForPermission(String permission) {
        try {
            String key = "firstTimeAskingFor_" + Game.GetAliasOfPermission(permission);
            if (SUtils.getPreferenceInt(key, -1, "permissions") == -1) {
                SUtils.setPreference(key, 1, "permissions");
            } else if (SUtils.getPreferenceInt(key, 0, "permissions") != 0) {
                SUtils.setPreference(key, 0, "permissions");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void SetFullBan(String key, int value) {
        SUtils.setPreference(key, value, "Game");
    }

    /**
     * Also passes the index to AdServer so ad content follows the game language.
     */
    public static void SetGameLanguage(int language) {
        gameLanguage = language;
        AdServer.languageIndex = language;
    }

	/**
	 * Writes -1 both to the stored counter and to launchCount; initGameViews only advances a
	 * stored 1, so -1 stays until a version change stores 1 again.
	 */
	public static void ShouldNotShowRateGameAfterUpgrade()
	{
		SUtils.setPreference("numberOfLaunchingGame", -1, "Game");
		launchCount = -1;
	}

    /**
     * Trace after a version change: that launch stores 1; the next launch reads 1 and stores 2;
     * every later launch reads 2 and answers true, until ShouldNotShowRateGameAfterUpgrade stores
     * -1.
     */
    public static boolean ShouldShowRateGameAfterUpgrade() {
        return launchCount == 2;
    }

    /**
     * Builds nothing here; the dialog is created on the UI thread by the queued task with the
     * caller's text.
     */
    public static void ShowDialogNoInitCamera(String message, String title) {
        currentActivity.runOnUiThread(new NoInitCameraDialogRunnable(message, title));
    }

    /**
     * Unlike the other localized dialogs, chooses strings by the device locale through
     * GetPhoneLanguage, not by the game language. isDisclaimerShown is set before the dialog is
     * even queued, and the text goes into disclaimerMessage and disclaimerButton for the UI-thread
     * task.
     */
    public static void ShowDisclaimer() {
        isDisclaimerShown = true;
        switch (Game.GetPhoneLanguage()) {
            case 0:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_en);
                disclaimerButton = currentActivity.getString(R.string.ok_button_en);
                break;
            case 1:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_fr);
                disclaimerButton = currentActivity.getString(R.string.ok_button_fr);
                break;
            case 2:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_de);
                disclaimerButton = currentActivity.getString(R.string.ok_button_de);
                break;
            case 3:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_it);
                disclaimerButton = currentActivity.getString(R.string.ok_button_it);
                break;
            case 4:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_es);
                disclaimerButton = currentActivity.getString(R.string.ok_button_es);
                break;
            case 5:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_ja);
                disclaimerButton = currentActivity.getString(R.string.ok_button_ja);
                break;
            case 6:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_ko);
                disclaimerButton = currentActivity.getString(R.string.ok_button_ko);
                break;
            case 7:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_zh);
                disclaimerButton = currentActivity.getString(R.string.ok_button_zh);
                break;
            case 8:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_pt_br);
                disclaimerButton = currentActivity.getString(R.string.ok_button_pt_br);
                break;
            case 9:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_ru);
                disclaimerButton = currentActivity.getString(R.string.ok_button_ru);
                break;
            case 10:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_tr);
                disclaimerButton = currentActivity.getString(R.string.ok_button_tr);
                break;
            case 11:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_ar);
                disclaimerButton = currentActivity.getString(R.string.ok_button_ar);
                break;
            default:
                disclaimerMessage = currentActivity.getString(R.string.disclaimer_text_en);
                disclaimerButton = currentActivity.getString(R.string.ok_button_en);
                break;
        }
        currentActivity.runOnUiThread(new TextDialogRunnable());
    }

    public static void ShowDisclaimer(String message, String title) {
        currentActivity.runOnUiThread(new MessageDialogRunnable(message, title));
    }

    /**
     * Builds and shows the dialog directly, so it must run on the UI thread. Game languages 0 to
     * 11 pick the message and any other value gets English; the negative button closes the dialog
     * through CancelDialogListener.
     */
    public static void ShowErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle("-----[TEMPARARY]ErrorSendSMS-----");
        String message;
        switch (Game.GetGameLanguage()) {
            case 0:
                message = currentActivity.getString(R.string.sms_send_error_en);
                break;
            case 1:
                message = currentActivity.getString(R.string.sms_send_error_fr);
                break;
            case 2:
                message = currentActivity.getString(R.string.sms_send_error_de);
                break;
            case 3:
                message = currentActivity.getString(R.string.sms_send_error_it);
                break;
            case 4:
                message = currentActivity.getString(R.string.sms_send_error_es);
                break;
            case 5:
                message = currentActivity.getString(R.string.sms_send_error_ja);
                break;
            case 6:
                message = currentActivity.getString(R.string.sms_send_error_ko);
                break;
            case 7:
                message = currentActivity.getString(R.string.sms_send_error_zh);
                break;
            case 8:
                message = currentActivity.getString(R.string.sms_send_error_pt_br);
                break;
            case 9:
                message = currentActivity.getString(R.string.sms_send_error_ru);
                break;
            case 10:
                message = currentActivity.getString(R.string.sms_send_error_tr);
                break;
            case 11:
                message = currentActivity.getString(R.string.sms_send_error_ar);
                break;
            default:
                message = currentActivity.getString(R.string.sms_send_error_en);
                break;
        }
        builder.setMessage(message);
        builder.setNegativeButton("OK", new CancelDialogListener());
        builder.setIcon(R.drawable.dialog_icon);
        builder.show();
    }

	/**
	 * Chooses the button text and popupMessage from resource ids by game language and type, then
	 * queues a non-cancelable dialog on the UI thread. Types 0, 1 and 3 use fixed strings; type 2
	 * uses price_02 when it is non-empty, else a fixed string, so price_02 must not be null for
	 * type 2. Language 10 has no case and takes the same ids as 0; a type outside 0 to 3 leaves
	 * popupMessage as the last call set it.
	 */
	public static void ShowIAPDialog(int type, int price_01, String price_02)
	{
		switch (Game.GetGameLanguage())
		{
			case 0:
				disclaimerButton = currentActivity.getString(2131231577);
				if (type == 0) popupMessage = currentActivity.getString(2131231648);
				if (type == 1) popupMessage = currentActivity.getString(2131231626);
				if (type == 2)
				{
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231637);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231659);
                }
                break;
            case 1: {
                disclaimerButton = currentActivity.getString(2131231578);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231649);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231627);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231638);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231660);
                }
                break;
            }
            case 2: {
                disclaimerButton = currentActivity.getString(2131231579);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231650);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231628);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231639);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231661);
                }
                break;
            }
            case 3: {
                disclaimerButton = currentActivity.getString(2131231586);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231657);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231635);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231646);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231662);
                }
                break;
            }
            case 4: {
                disclaimerButton = currentActivity.getString(2131231585);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231656);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231634);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231645);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231663);
                }
                break;
            }
            case 5: {
                disclaimerButton = currentActivity.getString(2131231581);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231652);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231630);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231641);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231664);
                }
                break;
            }
            case 6: {
                disclaimerButton = currentActivity.getString(2131231582);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231653);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231631);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231642);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231665);
                }
                break;
            }
            case 7: {
                disclaimerButton = currentActivity.getString(2131231580);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231651);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231629);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231640);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231666);
                }
                break;
            }
            case 8: {
                disclaimerButton = currentActivity.getString(2131231583);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231654);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231632);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231643);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231667);
                }
                break;
            }
            case 9: {
                disclaimerButton = currentActivity.getString(2131231584);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231655);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231633);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231644);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231668);
                }
                break;
            }
            case 11: {
                disclaimerButton = currentActivity.getString(2131231588);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231658);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231636);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231647);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231669);
                }
                break;
            }
            default: {
                disclaimerButton = currentActivity.getString(2131231577);
                if (type == 0) {
                    popupMessage = currentActivity.getString(2131231648);
                }
                if (type == 1) {
                    popupMessage = currentActivity.getString(2131231626);
                }
                if (type == 2) {
                    if (price_02.length() > 0) {
                        popupMessage = price_02;
                    } else {
                        popupMessage = currentActivity.getString(2131231637);
                    }
                }
                if (type == 3) {
                    popupMessage = currentActivity.getString(2131231659);
                }
                break;
            }
        }
        currentActivity.runOnUiThread(new NonCancelableDialogRunnable());
    }

    /**
     * The task takes the positive button text before the negative one, the reverse of this
     * method's parameter order.
     */
    public static void ShowLocationSettings(String message, String title, String negativeButton, String positiveButton) {
        currentActivity.runOnUiThread(new ConfirmDialogRunnable(message, title, positiveButton, negativeButton));
    }

    public static void ShowProgressBar() {
        currentActivity.runOnUiThread(new ShowPanelRunnable());
    }

    /**
     * The state and mode are set before message 1 is sent, so the handler already sees the new
     * inputMode when it handles the message. uiHandler exists only after initGameViews.
     */
    public static void ShowSoftKeyboard(int mode) {
        Game.keyboardOpenState = 1;
        inputMode = mode;
        uiHandler.sendMessage(uiHandler.obtainMessage(1));
    }

    public static void UpdateCashWithAmount(int amount, String source, String eventType) {
    }

    private void showToast(CharSequence text) {
        Toast.makeText(this.getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Blocks the caller, polling every 100 ms, until dialogResponded is nonzero; the dialog itself
     * runs on the UI thread, so this must be called from another thread. Callers reset
     * dialogResponded to 0 first, otherwise a leftover 1 ends the wait at once; onPause also ends
     * it by storing 1.
     */
    private void showDialogAndWait(String title, String message) {
        this.runOnUiThread(new PermissionDialogRunnable(this, title, message));
        while (this.dialogResponded == 0) {
            try {
                Thread.sleep(100L);
            }
            catch (Exception exception) {}
        }
    }

    /**
     * True when the permission was asked before and the system no longer offers its rationale; on
     * the first ask it is false whatever the rationale flag says.
     */
    private boolean isPermissionDenied(String permission) {
        boolean denied = !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        return !Game.IsFirstTimeAskingForPermission(permission) ? denied : false;
    }

    /**
     * Builds the view tree and starts the platform helpers once per process, since
     * isViewInitialized is static; the ad and pop-up parents are set again on every call. The root
     * stacks the GL surface, a centred panel with a hidden spinner and a hidden 1x1 text field,
     * becomes the content view, and then the ad server and TopLayer attach to it. The launch
     * counter and version-change handling also happen here.
     */
    private void initGameViews() {
        if (!isViewInitialized) {
            appVersionName = Game.getVersionName(currentActivity, this.getClass());
            audioManager = (AudioManager)this.getSystemService("audio");
            glSurfaceView = new GameGLSurfaceView(this);
            ((GameGLSurfaceView) glSurfaceView).isTabletDevice = Game.isTablet();
            glSurfaceView.setKeepScreenOn(true);
            // Screens under 1024 pixels on the long side and under 580 on the short side get the
            // two-argument ad server; larger ones also pass -2. Example: 960x540 takes the first
            // branch, 1280x720 the second.
            if (GameRenderer.largerSize < 1024 && GameRenderer.smallerSize < 580) {
                adServer = new AdServer(this, 3);
            } else {
                adServer = new AdServer(this, 3, -2);
            }
            rootLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rootLayout.addView(glSurfaceView, layoutParams);
            // The panel is 80% of the width and 83.5% of the height, truncated: on 1280x720 that
            // is 1024x601. screenWidth and screenHeight are filled by onResume before it calls
            // this method.
            adLayoutWidth = (int)(0.8 * screenWidth);
            adLayoutHeight = (int)(0.835 * screenHeight);
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(adLayoutWidth, adLayoutHeight);
            panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            FrameLayout frameLayout = new FrameLayout(this);
            loadingSpinner = new ProgressBar(this);
            loadingSpinner.setIndeterminate(true);
            FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            loadingSpinner.setVisibility(View.GONE);
            frameLayout.addView(loadingSpinner, spinnerParams);
            rootLayout.addView(frameLayout, panelParams);
            PortingJNIv3.Init(this);
            String country = Locale.getDefault().getCountry();
            telephonyManager = (TelephonyManager)this.getSystemService("phone");
            String deviceId = Device.getDeviceId();
            // GL_00 stands in for the device id when Device.getDeviceId returns null.
            Game.nativeGetInfo(country, deviceId == null ? "GL_00" : deviceId, Build.MODEL, Build.VERSION.RELEASE);
            // The same stream that getMasterVolume and setMasterVolume use.
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            InAppBilling.init(this);
            SimplifiedAndroidUtils.Init(this);
            Device.init();
            SUtils.init();
            DataSharing.init(this);
            DataSharing.doNativeInit();
            SendInfo.setContext(currentActivity);
            inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
            uiHandler = new InputVisibilityHandler(this);
            // Listeners for editor actions, keys and text changes are attached before the field
            // joins the layout.
            inputEditText = new EditText(this);
            inputEditText.setOnEditorActionListener(new FriendCodeEditorActionListener(this));
            inputEditText.setOnKeyListener(new FriendCodeKeyListener(this));
            inputEditText.addTextChangedListener(new InputTextWatcher(this));
            inputEditText.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
            inputEditText.setGravity(Gravity.CENTER);
            inputEditText.setVisibility(View.GONE);
            rootLayout.addView(inputEditText);
            // setContentView comes after every child is added and before the ad server and
            // TopLayer attach to rootLayout.
            this.setContentView(rootLayout);
            Game.adServer.attachTo(rootLayout);
            TopLayer.SetContainer(rootLayout);
            isRefreshingInstall = SUtils.getPreferenceBoolean("fressInstall", true, "Game");
            Game.launchCount = SUtils.getPreferenceInt("numberOfLaunchingGame", 0, "Game");
            // Only a stored 1 advances, to 2; a stored 0, 2 or -1 stays as it is. launchCount
            // keeps the value read before the increment.
            if (Game.launchCount < 2 && Game.launchCount > 0) {
                SUtils.setPreference("numberOfLaunchingGame", Game.launchCount + 1, "Game");
            }
            Game.firstTimeRunFlag = SUtils.getPreferenceBoolean("firstTimeRun", true, "Game");
            Game.lpsVersion = SUtils.getPreferenceString("lps_version", "1.6.3", "Game");
            // A stored lps_version equal to its own default also counts as a change, so a first
            // run with no stored version takes the same reset path.
            if (Game.lpsVersion.equals("1.6.3") || !Game.lpsVersion.equals(appVersionName)) {
                SUtils.setPreference("numberOfLaunchingGame", 1, "Game");
                isVersionChanged = true;
            }
            // On a change the new version is stored, the startup data files are deleted and
            // lastPNDate is reset; otherwise the disclaimer is marked as skipped and not shown.
            if (isVersionChanged) {
                SUtils.setPreference("lps_version", appVersionName, "Game");
                DeleteDLCFiles();
                SUtils.setPreference("lastPNDate", "0", "Game");
            } else {
                isDisclaimerShown = false;
                isDisclaimerSkipped = true;
            }
            isViewInitialized = true;
        }
        // Outside the one-time block, so these run on every call.
        GLAds.setParentView(rootLayout);
        PopUpsBridgeClass.InitBridgeLibrary(this, rootLayout);
    }

    /**
     * Game languages 0 to 10 select the code; 11 and anything else fall to 0, because
     * languageCodes holds entries 0 to 10 only.
     */
    public static String buildFacebookURL(String base) {
        switch (Game.GetGameLanguage()) {
            case 0:
                Game.languageIndex = 0;
                break;
            case 1:
                Game.languageIndex = 1;
                break;
            case 2:
                Game.languageIndex = 2;
                break;
            case 3:
                Game.languageIndex = 3;
                break;
            case 4:
                Game.languageIndex = 4;
                break;
            case 5:
                Game.languageIndex = 5;
                break;
            case 6:
                Game.languageIndex = 6;
                break;
            case 7:
                Game.languageIndex = 7;
                break;
            case 8:
                Game.languageIndex = 8;
                break;
            case 9:
                Game.languageIndex = 9;
                break;
            case 10:
                Game.languageIndex = 10;
                break;
            default:
                Game.languageIndex = 0;
                break;
        }
        SUtils.getContext().getSystemService("phone");
        String deviceId = Device.getDeviceId();
        String hdidfv = Device.getHDIDFV();
        String androidId = Device.getAndroidId();
        String country = Locale.getDefault().getCountry();
        Locale.getDefault().getLanguage();
        String deviceType = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;
        // Spaces are stripped after the device type and firmware are inserted but before HDIDFV
        // and ANDROIDID, so only those two can keep spaces; Maker_Model X becomes Maker_ModelX.
        // Each inserted value must be non-null, because String.replace rejects a null replacement.
        return base.replace("#SOURCEGAMECODE#", "PEHM").replace("#MARKET#", "ANMP").replace("#GAMEVERSION#", "2.3.3d")
                .replace("#LANGCODE#", Game.languageCodes[Game.languageIndex]).replace("#COUNTRYOFDEVICE#", country)
                .replace("#DEVICETYPE#", deviceType).replace("#FIRMWARE#", firmware).replace("#IMEICODE#", deviceId)
                .replace(" ", "").replace("#HDIDFV#", hdidfv).replace("#ANDROIDID#", androidId);
    }

    /**
     * On API 23 and above without the camera grant, either shows an explanation dialog and blocks
     * until it is answered, or launches the permission activity and blocks until it reports back.
     * The explanation is shown only after a first ask, when the system would no longer show its
     * own rationale; on the first ask the activity path runs. Both waits poll fields set by other
     * threads, so this must run off the UI thread.
     */
    private void requestCameraPermission() {
        permissionResult = 0;
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // Explain first when the system will no longer show its own prompt
            boolean showExplanation = !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA");
            if (Game.IsFirstTimeAskingForPermission("android.permission.CAMERA")) {
                showExplanation = false;
            }
            // Recorded before either path runs, so the next call is no longer treated as a first
            // ask.
            Game.SetAskedForPermission("android.permission.CAMERA");
            if (showExplanation) {
                this.dialogResponded = 0;
                String title = SUtils.getApplicationContext().getString(R.string.camera_permission_title);
                String message = SUtils.getApplicationContext().getString(R.string.camera_permission_message);
                this.runOnUiThread(new PermissionDialogRunnable(this, title, message));
                while (this.dialogResponded == 0) {
                    try {
                        Thread.sleep(100L);
                    }
                    catch (Exception exception) {
                    }
                }
            } else if (this.requestCameraPermissionActivity() != 2) {
                // Any nonzero result other than 2, the value onPause forces, is reported to native
                // code as granted.
                this.setCameraPermission(1);
            }
        }
    }

    /**
     * False until the ad server exists, which initGameViews creates.
     */
    public static boolean checkFreeCashReady() {
        if (adServer == null) {
            return false;
        }
        return adServer.isFreeCashReady;
    }

    /**
     * Starts the package's permission activity for request 700 and polls every 500 ms until
     * permissionResult becomes nonzero. onActivityResult stores the result code for request 700,
     * and onPause stores 2, which also ends the wait.
     */
    private int requestCameraPermissionActivity() {
        permissionResult = 0;
        Intent intent = new Intent();
        intent.setClassName("com.solsatra.android.ANMP.GloftPEHM", "com.solsatra.android.ANMP.GloftPEHM.PackageUtils.PermissionActivity");
        intent.putExtra("permissionType", "android.permission.CAMERA");
        this.startActivityForResult(intent, 700);
        // Result is delivered through onActivityResult
        while (permissionResult == 0) {
            try {
                Thread.sleep(500L);
            }
            catch (Exception exception) {
            }
        }
        return permissionResult;
    }

    /**
     * Only deinitialises when the device reports a camera and the SDK is initialised; any
     * exception, including one from a missing orientationListener, is swallowed.
     */
    public static void deinitQCAR() {
        try {
            if (Game.hasCamera && Vuforia.isInitialized()) {
                Vuforia.deinit();
                Game.disableOrientationListener();
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * orientationListener is created in onCreate, so this must not run before it.
     */
    public static void disableOrientationListener() {
        if (Game.orientationListener.canDetectOrientation()) {
            Game.orientationListener.disable();
        }
    }

    /**
     * Same release steps as onStop: the sensor listener is removed and both manager references are
     * dropped.
     */
    private void unregisterSensors() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            this.sensorManager = null;
        }
        wifiManager = null;
    }

    /**
     * SENSOR_LANDSCAPE and REVERSE_LANDSCAPE need API 9, so API 8 and below always get
     * LANDSCAPE.
     */
    private static void enableOrient(int enable) {
        if (currentActivity != null) {
            // getOrientation gives the Surface rotation constant. With enable nonzero, auto-rotate
            // on chooses SENSOR_LANDSCAPE, allowing either side, and off chooses LANDSCAPE;
            // GameRenderer.context must exist for either. With enable 0 the screen locks to the
            // side shown now: rotation 0 or 90 gives LANDSCAPE, and 180 or 270 gives
            // REVERSE_LANDSCAPE with auto-rotate on, LANDSCAPE with it off. Example: rotation 270
            // with auto-rotate on locks REVERSE_LANDSCAPE.
            int orientation = currentActivity.getWindowManager().getDefaultDisplay().getOrientation();
            if (enable != 0) {
                if (GameRenderer.context != null) {
                    if (Settings.System.getInt(GameRenderer.context.getContentResolver(), "accelerometer_rotation", 0) == 1) {
                        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                if (Build.VERSION.SDK_INT <= 8) {
                    currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (Build.VERSION.SDK_INT <= 8) {
                currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation != Surface.ROTATION_0 && orientation != Surface.ROTATION_90) {
                if ((orientation == Surface.ROTATION_180 || orientation == Surface.ROTATION_270) && GameRenderer.context != null) {
                    if (Settings.System.getInt(GameRenderer.context.getContentResolver(), "accelerometer_rotation", 0) == 1) {
                        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            } else {
                currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * orientationListener comes from onCreate; on hardware that cannot detect orientation the call
     * does nothing.
     */
    public static void enableOrientationListener() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * Works only between onResume, which fetches wifiManager, and onStop or unregisterSensors,
     * which clear it; otherwise the call does nothing. Any nonzero enable turns Wi-Fi on, and
     * errors are ignored.
     */
    public static void enableWifi(int enable) {
        try {
            if (wifiManager != null) {
                if (enable != 0) {
                    wifiManager.setWifiEnabled(true);
                } else {
                    wifiManager.setWifiEnabled(false);
                }
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * Base64-encodes the UTF-8 bytes of the text, falling back to the platform charset if UTF-8
     * lookup throws. Input is padded with zero bytes to a multiple of three, each group becomes
     * four characters, and the characters that came from padding are replaced by =. The result
     * passes through splitLines, so it always ends with CRLF.
     */
    public static String encode(String text) {
        String encoded = "";
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        }
        catch (Exception exception) {
            bytes = text.getBytes();
        }
        // Counts zero bytes needed to reach a multiple of three: lengths 3, 4 and 5 give 0, 2 and
        // 1.
        int padding = (3 - bytes.length % 3) % 3;
        byte[] padded = Game.zeroPad(bytes.length + padding, bytes);
        for (int index = 0; index < padded.length; index += 3) {
            // Packs three bytes into 24 bits, which the four charAt calls split into 6-bit indices
            // from the high end down.
            int triple = ((padded[index] & 255) << 16) + ((padded[index + 1] & 255) << 8) + (padded[index + 2] & 255);
            encoded = encoded + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(triple >> 18 & 63) + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(triple >> 12 & 63) + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(triple >> 6 & 63) + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".charAt(triple & 63);
        }
        // Drops one character per pad byte and writes = in its place: ab packs to 6382080, giving
        // indices 24, 22, 8, 0, that is YWIA, cut to YWI and completed to YWI=.
        return Game.splitLines(encoded.substring(0, encoded.length() - padding) + "==".substring(0, padding));
    }

    /**
     * Queued on the UI thread with currentActivity as the owner of the task to cancel.
     */
    public static void endLoadTrackerTaskStatic() {
        Game.currentActivity.runOnUiThread(new CancelLoadTrackerRunnable(Game.currentActivity));
    }

    /**
     * Persists false, so isRefreshInstall answers 0 now and in later runs, because initGameViews
     * reads the stored value.
     */
    public static void endRefreshInstall() {
        SUtils.setPreference("fressInstall", false, "Game");
        isRefreshingInstall = false;
    }

    /**
     * Starts the installer once, forwarding this activity's extras, with request code 100, whose
     * result onActivityResult handles. Returns true when it was started, which makes onResume stop
     * early; returns false once GameInstaller.sbStarted is set or when the start throws.
     */
    private boolean launchGameInstaller() {
        if (!GameInstaller.sbStarted) {
            try {
                Intent intent = new Intent();
                intent.putExtras(this.getIntent());
                intent.setClassName(this.getPackageName(), this.getPackageName() + ".installer.GameInstaller");
                this.startActivityForResult(intent, 100);
                return true;
            }
            catch (Exception exception) {
            }
        }
        return false;
    }

    /**
     * Empty string when there is no active session.
     */
    public static String facebookGLSocialLib_getAccessToken() {
        Session session = Session.getActiveSession();
        return session != null ? session.getAccessToken() : "";
    }

    public static void facebookGLSocialLib_getMyInfo() {
    }

    public static boolean facebookGLSocialLib_isLoggedIn() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    /**
     * When no session is open, first starts openFacebookHit, then posts the login task to the main
     * thread in every case.
     */
    public static void facebookGLSocialLib_login(int requestId) {
        if (!Game.LoadAuth()) {
            Game.openFacebookHit();
        }
        new Handler(Looper.getMainLooper()).post(new LoginRunnable());
    }

    public static void facebookGLSocialLib_logout(int requestId) {
        new Handler(Looper.getMainLooper()).post(new LogoutRunnable());
    }

    public static void facebookGLSocialLib_postToFriendsWall(String friendId, String caption, String link, String name, String picture, String description) {
    }

    /**
     * openFacebookHit runs first on every call; the feed dialog is posted to the main thread only
     * while an active session exists.
     */
    public static void facebookGLSocialLib_postToWall(String caption, String link, String name, String picture, String description) {
        Game.openFacebookHit();
        if (Session.getActiveSession() != null) {
            // A null caption keeps the previous pendingPostBundle, so the dialog reuses the last
            // post's fields.
            if (caption != null) {
                pendingPostBundle = new Bundle();
                pendingPostBundle.putString("name", name);
                pendingPostBundle.putString("caption", caption);
                pendingPostBundle.putString("link", link);
                pendingPostBundle.putString("picture", picture);
                pendingPostBundle.putString("description", description);
            }
            new Handler(Looper.getMainLooper()).post(new FacebookFeedDialogRunnable());
        }
    }

    public static void facebookGLSocialLib_sendGraph(int requestId, String path) {
        new Handler(Looper.getMainLooper()).post(new FacebookGraphRequestRunnable(path, requestId));
    }

    public static void facebookGLSocialLib_sendRequest(String friendId, String title, String message) {
        new Handler(Looper.getMainLooper()).post(new FacebookRequestsDialogRunnable(friendId, message, title));
    }

    /**
     * Accepts only the app id this class uses everywhere else; any other id throws, so the
     * configured id and the one passed in must agree.
     */
    public static void facebookGLSocialLib_setAppId(String appId) {
        if (!appId.equals("YOUR_FACEBOOK_APP_ID")) {
            throw new IllegalArgumentException("Mismatch Facebook App ID. Please check your configuration.");
        }
    }

    /**
     * Starts the intro video only while MyVideoView reports it incomplete; returns true when the
     * activity was started.
     */
    private boolean launchIntroVideo() {
        if (MyVideoView.isVideoCompleted() == 0) {
            try {
                Intent intent = new Intent();
                intent.setClassName(this.getPackageName(), this.getPackageName() + ".MyVideoView");
                intent.putExtra("video_name", Game.getSDFolder() + "/" + videoFileName);
                currentActivity.startActivity(intent);
                return true;
            }
            catch (Exception exception) {
            }
        }
        return false;
    }

    public static String getAboutVersionName() {
        return "2.3.3d";
    }

    public static Game getActivityContext() {
        return currentActivity;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Types 0 to 5 and 7 to 8 return one device value each; 6 and unlisted types give -. Types 7
     * and 8 set the SUtils context from currentActivity when it is missing, and replace a null id
     * or MAC address with fixed placeholder strings. A null result from any case also becomes -.
     */
    public static String getDeviceInfo(int type) {
        String info;
        switch (type) {
            case 0:
                info = Build.MODEL;
                break;
            case 1:
                info = "Android";
                break;
            case 2:
                info = Build.VERSION.RELEASE;
                break;
            case 3:
                info = Build.BRAND;
                break;
            case 4:
                info = Build.DEVICE;
                break;
            case 5:
                info = Build.BOARD;
                break;
            case 7:
                if (SUtils.getContext() == null) {
                    SUtils.setContext(currentActivity);
                }
                info = Device.getDeviceId();
                if (info == null) {
                    info = "GL_EMU_000000001";
                }
                break;
            case 8:
                if (SUtils.getContext() == null) {
                    SUtils.setContext(currentActivity);
                }
                info = Device.getMacAddress();
                if (info == null) {
                    info = "GLEMU000000001";
                }
                break;
            default:
                info = "-";
                break;
        }
        return info == null ? "-" : info;
    }

    /**
     * The result is in kibibytes: 1000 free blocks of 4096 bytes give 4096000 / 1024 = 4000. On
     * failure available stays -1 and integer division turns it into 0.
     */
    public static long getExternalAvailableSpaceInBytes() {
        long available = -1L;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableBlocks = statFs.getAvailableBlocks();
            available = statFs.getBlockSize() * availableBlocks;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return available / 1024L;
    }

    /**
     * getRawOffset leaves out daylight saving, so this is the standard offset in seconds:
     * UTC+05:30 gives 19800 and UTC-08:00 gives -28800.
     */
    public static long getGMTOffset() {
        int rawOffset = new GregorianCalendar().getTimeZone().getRawOffset();
        return TimeUnit.SECONDS.convert(rawOffset, TimeUnit.MILLISECONDS) / 1L;
    }

    /**
     * Sends a blocking GET, so it must run off the UI thread. The body is returned with its line
     * breaks removed, since readLine drops them; any failure gives null.
     */
    public static String getHttpResponse(String url) {
        String result = null;
        BufferedReader reader = null;
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer buffer = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
            result = buffer.toString();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns null without a SUtils context. Otherwise tries in turn the device id, Build.SERIAL
     * on API 9 and above, the ro.serialno system property through reflection and ANDROID_ID, each
     * rejected when null, empty or unknown. As a last resort it reads an id from a file in the SD
     * folder, creating and storing a random one when the file is empty.
     */
    public static String getIMEI() {
        String id;
        if (SUtils.getContext() == null) {
            id = null;
        } else {
            SUtils.getContext().getSystemService("phone");
            id = Device.getDeviceId();
            if (id == null) {
                if (Build.VERSION.SDK_INT >= 9) {
                    id = Build.SERIAL;
                    if (id != null && !"unknown".equals(id)) {
                        return id;
                    }
                }
                try {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    id = (String) systemProperties.getMethod("get", String.class).invoke(systemProperties, "ro.serialno");
                    if (id != null && id.length() > 0 && !"unknown".equals(id)) {
                        return id;
                    }
                }
                catch (Exception exception) {
                }
                // ANDROID_ID is the last system source; its value is returned as-is unless it is
                // null or empty.
                id = Settings.Secure.getString(SUtils.getContext().getContentResolver(), "android_id");
                if (id == null || id.length() <= 0) {
                    // Fall back to a generated id persisted on external storage
                    String path = Game.getSDFolder() + "/.nomedia";
                    id = SUtils.ReadFile(path);
                    if (id == null || id.length() == 0) {
                        // A random UUID without dashes gives 32 hex characters; the file is then
                        // marked read-only.
                        id = UUID.randomUUID().toString().replaceAll("-", "");
                        SUtils.WriteFile(path, id);
                        try {
                            File file = new File(path);
                            if (file.exists()) {
                                file.setReadOnly();
                            }
                        }
                        catch (Exception exception) {
                        }
                    }
                }
            }
        }
        return id;
    }

    /**
     * True on API 11 to 13 or for six listed models matched on the lowercase model name; every
     * other device counts as a phone.
     */
    private static boolean isTablet() {
        boolean tablet = Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 14;
        if (!Build.MODEL.toLowerCase().equals("htc_flyer_p512_na") && !Build.MODEL.toLowerCase().contains("sgh-i957") && !Build.MODEL.toLowerCase().contains("adr6330vw") && !Build.MODEL.toLowerCase().contains("adr6425lvw") && !Build.MODEL.toLowerCase().contains("pantechp4100") && !Build.MODEL.toLowerCase().contains("mediapad")) return tablet;
        return true;
    }

    /**
     * Returns the default locale as language_COUNTRY, for example en_US.
     */
    public static String getLocale() {
        String locale = Locale.getDefault().toString();
        return locale == null || locale.length() <= 0 ? "" : locale;
    }

    /**
     * Tests the lowercase manufacturer against five substrings in order and returns 1 to 5, or 9
     * for a sixth, with 0 when none match. Within the first group, three model substrings give 7
     * and a fourth gives 8; within the third group, 6 needs both a model and a product substring.
     * launchGLLive and launchIGP treat code 5 specially.
     */
    public static int getManufacture() {
        int n = 0;
        if (Game.deviceManufacturer.indexOf("motorola") != -1) {
            n = Game.deviceModel.indexOf("droid2") == -1 && Game.deviceModel.indexOf("milestone2") == -1 && Game.deviceModel.indexOf("motoa953") == -1 ? (Game.deviceModel.indexOf("mb525") != -1 ? 8 : 1) : 7;
            return n;
        }
        if (Game.deviceManufacturer.indexOf("samsung") != -1) {
            n = 2;
            return n;
        }
        if (Game.deviceManufacturer.indexOf("htc") != -1) {
            n = Game.deviceModel.indexOf("t-mobile g2") == -1 || Game.deviceProduct.indexOf("htc_vision") == -1 ? 3 : 6;
            return n;
        }
        if (Game.deviceManufacturer.indexOf("sony") != -1) {
            n = 4;
            return n;
        }
        if (Game.deviceManufacturer.indexOf("sharp") != -1) {
            n = 5;
            return n;
        }
        if (Game.deviceManufacturer.indexOf("amazon") == -1) return n;
        return 9;
    }

    /**
     * Music stream volume as a fraction of its maximum, e.g. 10 of 15 gives 0.667; audioManager
     * exists only after initGameViews.
     */
    public static float getMasterVolume() {
        return (float) Game.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / Game.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static String getOBBFolder() {
        return Game.getSDFolder();
    }

    /**
     * Same as getHttpResponse except that spaces become %20 first and failures are silent; the
     * answer is the response body joined without line breaks, or null.
     */
    public static String getRedirectURL(String url)
	{
		String result = null;
		url = url.replace(" ", "%20");
		BufferedReader reader = null;
		try
		{
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer buffer = new StringBuffer("");
			String line;
			while ((line = reader.readLine()) != null)
			{
				buffer.append(line);
			}
			reader.close();
			result = buffer.toString();
		}
		catch (Exception ex)
		{
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
		return result;
	}

    /**
     * Base folder for ark, obb, video and generated-id files, read from the installer's
     * preferences with a fixed path as the other choice.
     */
    public static String getSDFolder() {
        String preferenceString = SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName);
        return preferenceString == "" ? "/sdcard/publisher/games/GloftPEHM" : preferenceString;
    }

    public static boolean getShouldClearOpenGL() {
        return shouldClearOpenGl;
    }

    /**
     * Null when the package manager does not know the package.
     */
    public static String getVersionName(Context context, Class clazz) {
        String versionName = null;
        try {
            ComponentName componentName = new ComponentName(context, clazz);
            versionName = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException exception) {
        }
        return versionName;
    }

    /**
     * Null when the Wi-Fi service or connection info throws; the stack trace is printed.
     */
    public static String getWifiMacAddress() {
        String macAddress;
        try {
            macAddress = ((WifiManager)currentActivity.getSystemService("wifi")).getConnectionInfo().getMacAddress();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            macAddress = null;
        }
        return macAddress;
    }

    /**
     * 1022 is compared with a kibibyte count, so the warning shows with less than about 1 MB free,
     * and also when the space query failed and returned 0.
     */
    private void checkFreeStorage() {
        if (Game.getExternalAvailableSpaceInBytes() < 1022L) {
            Toast.makeText(this.getApplicationContext(), "saving cannot be performed due to lack of space on the device, please delete some data on your device to save your game's state!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns 1 when external storage is neither mounted nor mounted read-only, 0 when it is in
     * either state.
     */
    private static int hasSDCard() {
        Environment.getExternalStorageDirectory();
        String state = Environment.getExternalStorageState();
        return !"mounted".equals(state) && !"mounted_ro".equals(state) ? 1 : 0;
    }

    /**
     * Does nothing until both the ad server and the root layout exist.
     */
    public static void hideAds() {
        if (adServer != null && rootLayout != null) {
            adServer.hideBanner();
        }
    }

    /**
     * The task is queued on the UI thread through currentActivity, with this instance as its
     * owner.
     */
    private void onLoadTrackerStart() {
        currentActivity.runOnUiThread(new StartLoadTrackerRunnable(this));
    }

    /**
     * Stores the mode and credentials for InGameBrowser, then initialises it. The language code
     * comes from a 12-entry table using ES, JA, KO, ZH and AR, unlike languageCodes;
     * GetGameLanguage must lie between 0 and 11 for the lookup.
     */
    public static void initInGameBrowser(int mode, String account, String credential, int flags) {
        InGameBrowser.initMode = mode;
        InGameBrowser.initAccount = account;
        InGameBrowser.initCredential = credential;
        InGameBrowser.MultiParamInit("PEHM", "2.3.3d", (new String[]{"EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR"})[GetGameLanguage()], "1367:52235:2.3.3d:android:googleplay", "https://redirect.example", account, flags);
    }

    public static native boolean isARMv7();

    public static boolean isAddTextChanged() {
        return isTextWatcherAdded;
    }

    public static boolean isCameraBlocked() {
        return cameraBlocked;
    }

    /**
     * Answers 1 when online, else 0, querying the system at most once per second.
     * lastConnectionCheckTime is stamped before the query, so calls at 0 ms and 400 ms share one
     * answer and a call at 1000 ms queries again. Every path stores its answer in
     * cachedConnectionState.
     */
    public static int isConnected() {
        int state;
        // Reuse the last result when checked again within a second
        if (System.currentTimeMillis() - lastConnectionCheckTime < 1000L) {
            state = cachedConnectionState;
        } else {
            lastConnectionCheckTime = System.currentTimeMillis();
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)currentActivity.getSystemService("connectivity");
                if (connectivityManager == null) {
                    cachedConnectionState = 0;
                    return 0;
                }
                NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();
                if (networkInfoArray == null) {
                    cachedConnectionState = 0;
                    return 0;
                }
                // Any network reported CONNECTED counts; failing that, a mobile network that is
                // merely available also counts.
                for (int index = 0; index < networkInfoArray.length; index++) {
                    if (networkInfoArray[index].getState() == NetworkInfo.State.CONNECTED) {
                        cachedConnectionState = 1;
                        return 1;
                    }
                }
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileInfo != null && mobileInfo.isAvailable()) {
                    cachedConnectionState = 1;
                    return 1;
                }
            }
            catch (Exception exception) {
            }
            // Reached when nothing was connected or available, or when the query threw.
            cachedConnectionState = 0;
            state = 0;
        }
        return state;
    }

    /**
     * 1 when the lowercase manufacturer contains the listed substring, else 0.
     */
    private static int isHasAmazon() {
		if (Game.deviceManufacturer.contains("amazon"))
			return 1;
        return 0;
    }

    private static boolean isHasCamera() {
        return hasCamera;
    }

    private static boolean isHasCameraFront() {
        return hasFrontCamera;
    }

    public static boolean isHasSendSMS() {
        return hasSendSms;
    }

    public static int isRefreshInstall() {
        return isRefreshingInstall ? 1 : 0;
    }

    /**
     * 1 for rotation 180 or 270 as last stored by onCreate or updateOrientationStatus.
     */
    public static int isReverseLandscape() {
        return lastOrientation != Surface.ROTATION_180 && lastOrientation != Surface.ROTATION_270 ? 0 : 1;
    }

    /**
     * Needs the SUtils context; 1 only for SIM_STATE_READY.
     */
    public static int isSIMReady() {
        return ((TelephonyManager)SUtils.getContext().getSystemService("phone")).getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
    }

    public static int isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled() ? 1 : 0;
    }

    private void onLoadTrackerEnd() {
        currentActivity.runOnUiThread(new CancelLoadTrackerRunnable(this));
    }

    /**
     * Opens the support page with the device id in the opref parameter, encoded by encode or, when
     * that throws, by Base64Coder.
     */
    public static void launchCustomerSupport() {
        String deviceId = Game.getDeviceInfo(7);
        String encodedId = null;
        try {
            encodedId = Game.encode(deviceId);
        }
        catch (Exception exception) {
        }
        // The URL goes through openBrowser, which strips all whitespace, so the CRLF at the end of
        // encode's output never reaches the link.
        Game.openBrowser(redirectServer() + "/redir/?from=PEHM&op=ANMP&ctg=SUPPORT&opref="
                + (encodedId == null ? Base64Coder.encodeString(deviceId) : encodedId));
    }

    /**
     * Negative languages are clamped to 0. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS is added only for
     * manufacturer code 5.
     */
    public static void launchGLLive(int language) {
        if (language < 0) {
            language = 0;
        }
        gliveLanguage = language;
        Intent intent = new Intent(GameRenderer.context, GLiveMain.class);
        if (Game.getManufacture() == 5) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("language", language);
        intent.putExtra("gginame", "52235");
        GameRenderer.context.startActivity(intent);
        GLiveMain.isLaunched = true;
    }

    /**
     * Opens the account activity with request code 1, whose result sets returnedFromLiveFlag. The
     * quicklogin extra is added only when quickLogin is 0, and any nonzero beta turns isBeta on.
     */
    public static void launchGLLive_new(int quickLogin, int beta) {
        Intent intent = new Intent(GameRenderer.context, GLLiveActivity.class);
        intent.putExtra("gginame", "52235");
        intent.putExtra("trophies", "");
        if (quickLogin == 0) {
            intent.putExtra("quicklogin", true);
        }
        intent.putExtra("isBeta", beta != 0);
        currentActivity.startActivityForResult(intent, 1);
    }

    /**
     * Clears shouldClearOpenGl so the GL contents survive the trip, clamps a negative language to
     * 0 and sets igpLaunchState to 1 before starting the activity. On black-screen models
     * isBrowserOpen is set, so onPause and Exit then leave the renderer running.
     */
    public static void launchIGP(int language) {
        shouldClearOpenGl = false;
        if (language < 0) {
            language = 0;
        }
        igpLanguage = language;
        Intent intent = new Intent(currentActivity, IGPFreemiumActivity.class);
        if (Game.getManufacture() == 5) {
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        }
        intent.putExtra("language", language);
        intent.putExtra("isPortrait", false);
        igpLaunchState = 1;
        currentActivity.startActivity(intent);
        if (isBlackScreenDevice) {
            isBrowserOpen = true;
        }
    }

    /**
     * Opens the system chooser for a plain-text share with fixed subject and body.
     */
    public static void launchShare() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
        intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
        GameRenderer.context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * This is ignored while welcomeScreenState is 1; the screen resets it when it closes. The orientation
     * is unlocked first when auto-rotate is on.
     */
    public static void launchWelcomeScr(int language) {
        shouldClearOpenGl = false;
        if (Settings.System.getInt(GameRenderer.context.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            Game.enableOrient(1);
        }
        if (welcomeScreenState != 1) {
            if (language < 0) {
                language = 0;
            }
            welcomeLanguage = language;
            Intent intent = new Intent(GameRenderer.context, SplashScreenActivity.class);
            intent.putExtra("language", language);
            welcomeScreenState = 1;
            welcomeScreenShown = 1;
            GameRenderer.context.startActivity(intent);
            if (isBlackScreenDevice) {
                isBrowserOpen = true;
            }
        }
    }

    /**
     * requestType is stored on AdServer before the load so the load can read it; nothing happens
     * before the ad server exists.
     */
    public static void loadFreeCash(int requestType) {
        if (adServer != null) {
            AdServer.requestType = requestType;
            adServer.loadFreeCash();
        }
    }

    public static void logoutGLLIVE() {
        GLLiveActivity.setMPLogout();
    }

    /**
     * Applies immersive mode to currentActivity when there is one; errors are ignored so callers
     * on any path can use it.
     */
    public static void lowProfileListener_immersive() {
        try {
            if (Game.currentActivity != null) {
                LowProfileListener.ActivateImmersiveMode(Game.currentActivity);
            }
        }
        catch (Exception exception) {
        }
    }

    public static void lowProfileListener_onKeyDown(int keyCode) {
        try {
            if (Game.currentActivity != null) {
                LowProfileListener.onKeyDown(Game.currentActivity, keyCode);
            }
        }
        catch (Exception exception) {
        }
    }

    private static native void nativeAccelerator(float x, float y, float z);

    public static native void nativeBonus(int type, int amount);

    private static native int nativeCanInterrupt();

    private static native void nativeCheckRewards(String deviceId);

    /**
     * Strips every | from the text and shows it as a toast on the UI thread, or cancels the
     * current toast when the text is Hide.
     */
    public static void nativeDialogText(String text) {
        if (text.contains("|")) {
            text = text.replace("|", "");
        }
        StringBuilder builder = new StringBuilder(text);
        // Hide is a command, not text: it cancels the visible toast and shows nothing.
        if (text.equals("Hide")) {
            if (currentToast != null) {
                currentToast.cancel();
                currentToast = null;
            }
        } else {
            // Skip the toast if another one was shown in the last 2.5 seconds
            currentDialogTime = System.currentTimeMillis();
            // lastDialogTime is updated even when the toast is skipped, so calls under 2.5 s apart
            // keep suppressing each other: after a toast at 0 s, calls at 2 s and 4 s are both
            // skipped and a call at 7 s shows again.
            if (currentDialogTime - lastDialogTime > 2500L) {
                currentActivity.runOnUiThread(new ToastRunnable(builder));
            }
            lastDialogTime = System.currentTimeMillis();
        }
    }

    public static native void nativeExitGLLive(String username, String password);

    public static native void nativeFacebookCallback(int requestId, boolean success, String data);

    public static native void nativeFacebookPostToWallSent(boolean success);

    public static native void nativeFlipCamera();

    public static native String nativeGetAnonId();

    public static native void nativeGetInfo(String country, String deviceId, String model, String firmware);

    public static native void nativeIGPClose();

    public static native void nativeInit();

    public static native int nativeLoadTrackerData();

    public static native void nativeNotifyMoviePlayerState(int state);

    public static native void nativeOnCloseDisclaimer();

    private static native void nativeOnKeyDown(int keyCode);

    private static native void nativeOnKeyUp(int keyCode);

    private static native void nativeOnTouch(int action, int x, int y, int pointerId);

    private static native void nativeOrientation(float x, float y, float z);

    public static native void nativeResumeSound();

    public static native void nativeSendPush();

    private static native void nativeSetAndroidBackKey();

    public static native void nativeShowFriendCode(String friendCode);

    public static native void nativeShowGiftCode(String giftCode);

    public static native void nativeShowParentEmail(String parentEmail);

    public static native void nativeSplashScreenSelect(String selection);

    public static native void nativeSuspendSound();

    public static native int nativeWantMinimizeOnBackKey();

    public static native void nativeWelcomeScreenClose();

    public static native boolean nativeisInShopIAP();

    /**
     * The popup is placed on rootLayout, so this needs the views built.
     */
    public static void notifyTrophy(int trophyId) {
        GLLiveActivity.popupTrophy(currentActivity, rootLayout, trophyId, trophyNotifier);
    }

    /**
     * Does nothing for a null or empty URL. Otherwise fills placeholders, strips whitespace,
     * appends the language code and opens the link in an external viewer, or shows a toast when
     * nothing can open it.
     */
    public static void openBrowser(String url) {
        String encodedDeviceId = null;
        if (url != null && url.length() > 0) {
            String deviceId = Game.getDeviceInfo(7);
            String macAddress = Game.getDeviceInfo(8);
            String encodedMac = null;
            try {
                encodedMac = Game.encode(macAddress);
            }
            catch (Exception exception) {
            }
            try {
                encodedDeviceId = Game.encode(deviceId);
            }
            catch (Exception exception) {
            }
            if (encodedDeviceId == null) {
                Base64Coder.encodeString(deviceId);
            }
            currentActivity.getSystemService("phone");
            // Placeholders are filled before whitespace is removed, so the CRLF encode appends to
            // the MAC address disappears. replaceAll reads its first argument as a regex and
            // treats $ and \ in the replacement specially. The 12-entry language table needs
            // GetGameLanguage between 0 and 11.
            String finalUrl = url.replaceAll("udid=IMEI", "udid=0000000").replaceAll("Extra_8=", "Extra_8=" + encodedMac)
                    .replaceAll("opref=Encode64", "opref=" + Game.nativeGetAnonId()).replaceAll("\\s", "") + "&lg="
                    + (new String[]{"EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "BR", "RU", "TR", "AR"})[Game.GetGameLanguage()];
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(finalUrl));
                // Checks for a handler first; without one a toast is queued instead of starting
                // the intent.
                if (intent.resolveActivity(Game.currentActivity.getPackageManager()) != null) {
                    GameRenderer.context.startActivity(intent);
                } else {
                    currentActivity.runOnUiThread(new ShowToastRunnable());
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Runs the request task on a new thread so the caller does not wait on the network.
     */
    public static void openFacebookHit() {
        new Thread(new EncryptedHttpGetRunnable()).start();
    }

    public static void openSolsatraCinema(String first, String second) {
        AdServer.OpenSolsatraCinema(first, second);
    }

    /**
     * Only page 4 returns a value, the unread news count after a refresh; pages 0 to 8 each open
     * one browser view or action, and others do nothing. Every page but 4 returns -2.
     */
    public static int openInGameBrowser(int page, String url) {
        int result = -2;
        switch (page) {
            case 0:
                InGameBrowser.showCustomerCare();
                break;
            case 1:
                InGameBrowser.showForum();
                break;
            case 2:
                InGameBrowser.showNews();
                break;
            case 3:
                InGameBrowser.showInGameBrowserWithUrl(url);
                break;
            case 4:
                InGameBrowser.refreshUnreadNewsNumber();
                result = InGameBrowser.getUnreadNewsNumber();
                break;
            case 5:
                InGameBrowser.showTermsOfUse();
                break;
            case 6:
                InGameBrowser.showPrivacyPolicy();
                break;
            case 7:
                InGameBrowser.showEULA();
                break;
            case 8:
                InGameBrowser.RedirectRateThisApp();
                break;
            default:
                break;
        }
        return result;
    }

    public static void playYouTube(String videoId, int player) {
        if (player == 0) {
            Intent intent = new Intent(null, Uri.parse("ytv://" + videoId), GameRenderer.context, OpenYouTubePlayerActivity.class);
            GameRenderer.context.startActivity(intent);
        } else {
            Intent intent = new Intent(GameRenderer.context, YoukuPlayer.class);
            intent.putExtra("VIDEO_ID", videoId);
            GameRenderer.context.startActivity(intent);
        }
    }

    /**
     * Static form of requestCameraPermission acting on currentActivity; same rules and the same
     * need to run off the UI thread.
     */
    public static void requestCameraPermissionStatic() {
        Game game = Game.currentActivity;
        permissionResult = 0;
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(game, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            boolean showExplanation = !ActivityCompat.shouldShowRequestPermissionRationale(game, "android.permission.CAMERA");
            if (Game.IsFirstTimeAskingForPermission("android.permission.CAMERA")) {
                showExplanation = false;
            }
            Game.SetAskedForPermission("android.permission.CAMERA");
            if (showExplanation) {
                game.dialogResponded = 0;
                String title = SUtils.getApplicationContext().getString(R.string.camera_permission_title);
                String message = SUtils.getApplicationContext().getString(R.string.camera_permission_message);
                game.runOnUiThread(new PermissionDialogRunnable(game, title, message));
                while (game.dialogResponded == 0) {
                    try {
                        Thread.sleep(100L);
                    }
                    catch (Exception exception) {
                    }
                }
            } else if (game.requestCameraPermissionActivity() != 2) {
                game.setCameraPermission(1);
            }
        }
    }

    /**
     * Starting the home screen puts the game in the background without finishing it; nothing
     * happens when no activity is set.
     */
    public static void sendAppToBackground() {
        Intent intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Only 1 counts as true.
     */
    public static void setIsPAU(int isPau) {
        AdServer.setIsPAU(isPau == 1);
    }

	/**
	 * A volume of exactly 0.5 leaves the stream as it is. Other values set the music stream to max
	 * times volume, truncated: with a maximum of 15, 0.7 gives 10.
	 */
	public static void setMasterVolume(float volume)
	{
		if (volume != 0.5f)
		{
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume), 0);
		}
	}

    /**
     * False is stored as-is; true is stored only when deviceModel contains the listed substring,
     * and false otherwise.
     */
    public static void setShouldClearOpenGL(boolean shouldClear) {
		if (!shouldClear)
		{
			shouldClearOpenGl = shouldClear;
		} else
		{
			shouldClearOpenGl = deviceModel.contains("nexus");
		}
    }

    /**
     * requestType is stored before the banner is shown; the banner needs both the ad server and
     * rootLayout.
     */
    public static void showAds(int requestType) {
        if (adServer != null) {
            AdServer.requestType = requestType;
            if (rootLayout != null) {
                adServer.showBanner(rootLayout);
            }
        }
    }

    /**
     * Ignored while isDatePickerShown is set; otherwise stores the initial date in the static
     * fields before starting the picker activity.
     */
    public static void showDatePickerDialog(int year, int month, int day) {
        if (!isDatePickerShown) {
            isDatePickerShown = true;
            datePickerYear = year;
            datePickerMonth = month;
            datePickerDay = day;
            Intent intent = new Intent(currentActivity, DatePickerActivity.class);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Shows the offer only when the surface is ready, an offer is loaded, none is showing and at
     * least 3 s passed since the last one; adServer must exist.
     */
    public static void showFreeCash() {
        if (GLSurfaceView.isReady && adServer.isFreeCashReady && !isFreeCashShown && System.currentTimeMillis() - lastFreeCashTime >= 3000L) {
            Game.lastFreeCashTime = System.currentTimeMillis();
            adServer.showFreeCash();
            isFreeCashShown = true;
        }
    }

    public static void showGLLiveWelcome() {
        GLLiveActivity.popupWelcomeUser(currentActivity, rootLayout);
    }

    /**
     * adServer must exist, so this needs initGameViews to have run.
     */
    public static void showInterstitial() {
        adServer.showInterstitial();
    }

    public static void showRewardInfo() {
        switch (Game.GetPhoneLanguage()) {
            case 0:
                currentActivity.getString(R.string.ok_button_en);
                break;
            case 1:
                currentActivity.getString(R.string.ok_button_fr);
                break;
            case 2:
                currentActivity.getString(R.string.ok_button_de);
                break;
            case 3:
                currentActivity.getString(R.string.ok_button_it);
                break;
            case 4:
                currentActivity.getString(R.string.ok_button_es);
                break;
            case 5:
                currentActivity.getString(R.string.ok_button_ja);
                break;
            case 6:
                currentActivity.getString(R.string.ok_button_ko);
                break;
            case 7:
                currentActivity.getString(R.string.ok_button_zh);
                break;
            case 8:
                currentActivity.getString(R.string.ok_button_pt_br);
                break;
            case 9:
                currentActivity.getString(R.string.ok_button_ru);
                break;
            case 10:
                currentActivity.getString(R.string.ok_button_tr);
                break;
            case 11:
                currentActivity.getString(R.string.ok_button_ar);
                break;
            default:
                currentActivity.getString(R.string.ok_button_en);
                break;
        }
        currentActivity.runOnUiThread(new RewardDialogRunnable());
    }

    /**
     * Reward type 0 always says kibbles, even for 1; other types say bling for an amount of 1 or
     * less and blings above that. Title and message are stored in static fields before the
     * UI-thread task is queued.
     */
    public static void showTapjoyReward(int rewardType, int amount) {
		String message = "";
		if (rewardType == 0)
			message = "Congratulations! You got " + amount + " kibbles.";
		else if (amount > 1)
			message = "Congratulations! You got " + amount + " blings.";
		else
			message = "Congratulations! You got " + amount + " bling.";
		rewardTitle = "Free Reward";
		rewardMessage = message;
		currentActivity.runOnUiThread(new ShowRewardInfoRunnable());
	}

    /**
     * When online, passes the selection to native code; otherwise shows a no-connection toast
     * through nativeDialogText. Language 10 has no case here and, like unknown values, gets
     * English.
     */
    public static void splashScreenFunc(String selection) {
        if (Game.isConnected() == 1) {
            Game.nativeSplashScreenSelect(selection);
        } else {
            switch (Game.GetGameLanguage()) {
                case 0:
                    popupMessage = currentActivity.getString(R.string.no_connection_en);
                    break;
                case 1:
                    popupMessage = currentActivity.getString(R.string.no_connection_fr);
                    break;
                case 2:
                    popupMessage = currentActivity.getString(R.string.no_connection_de);
                    break;
                case 3:
                    popupMessage = currentActivity.getString(R.string.no_connection_it);
                    break;
                case 4:
                    popupMessage = currentActivity.getString(R.string.no_connection_es);
                    break;
                case 5:
                    popupMessage = currentActivity.getString(R.string.no_connection_ja);
                    break;
                case 6:
                    popupMessage = currentActivity.getString(R.string.no_connection_ko);
                    break;
                case 7:
                    popupMessage = currentActivity.getString(R.string.no_connection_zh);
                    break;
                case 8:
                    popupMessage = currentActivity.getString(R.string.no_connection_pt_br);
                    break;
                case 9:
                    popupMessage = currentActivity.getString(R.string.no_connection_ru);
                    break;
                case 11:
                    popupMessage = currentActivity.getString(R.string.no_connection_ar);
                    break;
                default:
                    popupMessage = currentActivity.getString(R.string.no_connection_en);
                    break;
            }
            Game.nativeDialogText(popupMessage);
        }
    }

    /**
     * Appends CRLF after every 76-character chunk, the last one included; 100 characters give 76 +
     * CRLF + 24 + CRLF, and "" gives "".
     */
    public static String splitLines(String text) {
        String result = "";
        for (int start = 0; start < text.length(); start += 76) {
            result = result + text.substring(start, Math.min(text.length(), start + 76));
            result = result + "\r\n";
        }
        return result;
    }

    /**
     * currentActivity must exist; initCamera itself checks the camera grant.
     */
    public static void startInitCameraStatic() {
        currentActivity.initCamera();
    }

    public static void startLoadTrackerTaskStatic() {
        Game.currentActivity.runOnUiThread(new StartLoadTrackerRunnable(Game.currentActivity));
    }

    public static void toggleDialog(int show) {
    }

    private static void toogleNotification() {
        SUtils.setPreference("lastPNDate", "0", "Game");
    }

    /**
     * Calls nativeFlipCamera only when the rotation changed to 90 or 270 and the GL view is ready;
     * lastOrientation is updated only then, so other rotations leave it unchanged.
     */
    public static void updateOrientationStatus() {
        currentOrientation = currentActivity.getWindowManager().getDefaultDisplay().getOrientation();
        if (currentOrientation != lastOrientation && (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270) && GameGLSurfaceView.isReady) {
            Game.nativeFlipCamera();
            lastOrientation = currentOrientation;
        }
    }

	/**
	 * Chooses the smaller intro file for a list of low-end models, otherwise the standard one, and
	 * sets isVideoPlayed before starting the player, so the next onResume knows the video was
	 * started.
	 */
	public static void videoplayLogo()
	{
		if (currentActivity != null)
		{
			Intent intent = new Intent();
			intent.setClassName(currentActivity.getPackageName(), currentActivity.getPackageName() + ".MyVideoView");
			videoFileName = "intro_171.mp4";

			// Low-end devices get the smaller intro video
			if (deviceModel.equals("htc wildfire s a510e") || deviceModel.equals("sch-r720") || deviceModel.equals("x500") || deviceModel.equals("x500 core")
				|| deviceModel.equals("x500_usa_cricket") || deviceModel.toLowerCase().contains("lg-p500") || deviceModel.toLowerCase().contains("s5830")
				|| deviceModel.toLowerCase().contains("m240s") || deviceModel.toLowerCase().contains("ci13000") || deviceModel.toLowerCase().contains("droid2")
				|| deviceModel.toLowerCase().contains("gt-s5660") || deviceModel.toLowerCase().contains("ls670") || deviceModel.toLowerCase().contains("m660"))
			{
				videoFileName = "intro_150.3gp";
			}
			intent.putExtra("video_name", getSDFolder() + "/" + videoFileName);
			isVideoPlayed = true;
			currentActivity.startActivity(intent);
		}
	}

    /**
     * Copies source into a new array of the given length and leaves the rest zero; length must be
     * at least source.length or arraycopy throws.
     */
    public static byte[] zeroPad(int length, byte[] source) {
        byte[] padded = new byte[length];
        System.arraycopy(source, 0, padded, 0, source.length);
        return padded;
    }

	/**
	 * Without the camera grant nothing happens; with it, Vuforia initialisation is queued on the
	 * UI thread.
	 */
	public final void initCamera()
	{
		if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
			currentActivity.runOnUiThread(new VuforiaInitRunnable(this));
		}
	}

    /**
     * Until the views exist and the GL view is ready, every key returns false without reaching the
     * activity. Afterwards volume keys return false, also unhandled by the activity, and on
     * tablets a volume press sets isVolumeKeyPressed; camera and focus keys return true without
     * being dispatched; every other key goes through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        boolean handled = true;
        if (isViewInitialized && GameGLSurfaceView.isReady) {
            if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_VOLUME_UP && keyEvent.getKeyCode() != KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_CAMERA && keyEvent.getKeyCode() != KeyEvent.KEYCODE_FOCUS) {
                    handled = super.dispatchKeyEvent(keyEvent);
                }
            } else {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && Game.isTablet()) {
                    isVolumeKeyPressed = true;
                }
                handled = false;
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Any accuracy lower than MEDIUM marks readings as unreliable.
     */
    @Override
    public void onAccuracyChanged(int sensor, int accuracy) {
        if (accuracy != SensorManager.SENSOR_STATUS_ACCURACY_HIGH && accuracy != SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
            this.isSensorReliable = false;
        } else {
            this.isSensorReliable = true;
        }
    }

    /**
     * Request 700 carries a permission result, 100 the installer's outcome, 1 a return from the
     * account activity, and 64206 results for the social library once it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 700) {
            permissionResult = resultCode;
        }
        // Installer result 1 continues; anything else exits the process.
        if (requestCode == 100) {
            if (resultCode != 1) {
                Game.Exit();
            }
            if (resultCode != 0) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (requestCode == 1) {
                returnedFromLiveFlag = true;
            }
            if (requestCode == 64206 && facebookSocialLib != null) {
                facebookSocialLib.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Runs the one-time process setup: clears cached social tokens, refuses to run above an
     * existing task, loads the native libraries, classifies the device through the model lists,
     * sets window flags and the screen-off receiver, and prepares the social session. Views are
     * not built here; onResume does that once the installer and intro video are done.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Drop any cached Facebook tokens from a previous run
        try {
            String prefsDir = this.getFilesDir().getParent() + "/shared_prefs/";
            File tokenCache = new File(prefsDir + "com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY.xml");
            new File(prefsDir + "com.facebook.AuthorizationClient.WebViewAuthHandler.TOKEN_STORE_KEY.xml").delete();
            tokenCache.delete();
        }
        catch (Exception exception) {
        }
        // A second launch on top of an existing task finishes at once, before currentActivity, the
        // receiver or any library is set up.
        if (!this.isTaskRoot()) {
            this.finish();
            return;
        }
        isAppRunning = true;
        currentActivity = this;
        SUtils.setContext(this);
        System.loadLibrary("Vuforia");
        if (Build.VERSION.SDK_INT < 24) {
            System.loadLibrary("Arm");
            // isARMv7 is native, so it can only be called after the libraries above are loaded;
            // API 24 and later skip the check and load the ARMv7 build.
            if (!isARMv7()) {
                System.loadLibrary("LittlestPetShopArm");
            } else {
                System.loadLibrary("LittlestPetShopArm7");
            }
        } else {
            System.loadLibrary("LittlestPetShopArm7");
        }

        InitListModelNoCam();
        InitListModel565();
        PackageManager packageManager = this.getPackageManager();
        hasCamera = packageManager.hasSystemFeature("android.hardware.camera");
        hasFrontCamera = packageManager.hasSystemFeature("android.hardware.camera.front");

		Log.d("DEVLOG", " m_bIsHasCamera : " + hasCamera);
		Log.d("DEVLOG", " b_HasFrontCam : " + hasFrontCamera);

        hasSendSms = this.getPackageManager().hasSystemFeature("android.hardware.telephony");

        Game.deviceManufacturer = Build.MANUFACTURER.toLowerCase();
        Game.deviceModel = Build.MODEL.toLowerCase();
        Game.deviceProduct = Build.PRODUCT.toLowerCase();

        Game.InitListModelBlackScreen();
        // Two model substrings lose only the camera flag; the longer list below also clears the
        // front camera and sets cameraBlocked.
        if (Game.deviceModel.contains("kftt") || Game.deviceModel.contains("kfapwi")) {
            Game.hasCamera = false;
        }
        if (Game.deviceModel.toLowerCase().contains("xt890") || Game.deviceModel.toLowerCase().contains("xt894") || Game.deviceModel.toLowerCase().contains("t210") || Game.deviceModel.toLowerCase().contains("t211") || Game.deviceModel.toLowerCase().contains("droidx") || Game.deviceModel.toLowerCase().contains("droid4") || Game.deviceModel.toLowerCase().contains("p1000") || Game.deviceModel.toLowerCase().contains("galaxy nexus") || Game.deviceModel.toLowerCase().contains("maguro") || Game.deviceModel.toLowerCase().contains("p5100") || Game.deviceModel.toLowerCase().contains("p5110") || Game.deviceModel.toLowerCase().contains("p5113") || Game.deviceModel.toLowerCase().contains("i9250") || Game.deviceModel.toLowerCase().contains("i9082") || Game.deviceModel.toLowerCase().contains("p3100")) {
            Game.hasCamera = false;
            hasFrontCamera = false;
            cameraBlocked = true;
        }
        if (Game.deviceModel.contains("kindle fire")) {
            isKindleFire = true;
        }
        // Matching is by substring of the lowercase model, so any model name containing a listed
        // entry qualifies; the loop does not stop at the first hit.
        for (int index = 0; index < Game.blackScreenModels.size(); ++index) {
            if (Game.deviceModel.contains(Game.blackScreenModels.get(index).toLowerCase())) {
                isBlackScreenDevice = true;
            }
        }
        for (int index = 0; index < Game.model565List.size(); ++index) {
            if (Game.deviceModel.contains(Game.model565List.get(index).toLowerCase())) {
                Game.isModel565 = true;
            }
        }
        // Only the model substring that setShouldClearOpenGL accepts keeps shouldClearOpenGl true.
        if (!Game.deviceModel.contains("nexus")) {
            Game.shouldClearOpenGl = false;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.registerReceiver(this.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        // This takes effect because setContentView runs later, in
        // initGameViews from onResume.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SUtils.setPreference("gameIsRunning", 1, "Game");
        // orientationListener must exist before onPause, deinitQCAR or enableOrientationListener
        // use it.
        Game.orientationListener = new GameOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
        com.facebook.Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
        // Keeps a live session; otherwise restores one from the saved bundle, or creates a new
        // one, makes it active and, when a cached token was loaded, opens it with that token.
        Session session = Session.getActiveSession();
        if (session == null) {
            if (bundle != null) {
                session = Session.restoreSession(currentActivity, null, sessionStatusCallback, bundle);
            }
            if (session == null) {
                session = new Session(this, "YOUR_FACEBOOK_APP_ID", null, true);
            }
            Session.setActiveSession(session);
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.open(AccessToken.createFromExistingAccessToken(session.getAccessToken(), session.getExpirationDate(), null, null, session.getPermissions()), sessionStatusCallback);
            }
        }
        // Seeds lastOrientation so isReverseLandscape has a value before updateOrientationStatus
        // runs.
        lastOrientation = currentActivity.getWindowManager().getDefaultDisplay().getOrientation();
        if (SUtils.getContext() == null) {
            SUtils.setContext(this);
        }
        Tracking.init();
        Game.lowProfileListener_immersive();
    }

    /**
     * For the task root, unregisters the receiver and, except on one listed model, deinitialises
     * the camera SDK and kills the process through Exit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.isTaskRoot()) {
            this.unregisterReceiver(this.screenOffReceiver);
        }
        if (this.isTaskRoot() && !Build.MODEL.equals("GT-I8160")) {
            Game.deinitQCAR();
            Game.Exit();
        }
    }

	/**
	 * Nothing reaches native code until the renderer has drawn; until then every key is reported
	 * handled. Camera and focus keys start tracking so onKeyLongPress can see them, D-pad and
	 * gamepad keys are swallowed, and volume keys return false for the system. Back with no repeat
	 * moves the task back when native code asks for that; otherwise keys go to nativeOnKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		if (GameRenderer.IsRendered())
		{
			lowProfileListener_onKeyDown(keyCode);
			if ((keyCode != KeyEvent.KEYCODE_CAMERA) && (keyCode != KeyEvent.KEYCODE_FOCUS))
			{
				if ((keyCode != KeyEvent.KEYCODE_DPAD_LEFT) && (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)
					&& (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) && (keyCode != KeyEvent.KEYCODE_DPAD_UP)
					&& (keyCode != KeyEvent.KEYCODE_BUTTON_SELECT) && (keyCode != KeyEvent.KEYCODE_BUTTON_START)
					&& (keyCode != KeyEvent.KEYCODE_BUTTON_X) && (keyCode != KeyEvent.KEYCODE_BUTTON_Y)
					&& (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) && (keyCode != KeyEvent.KEYCODE_BUTTON_L1)
					&& (keyCode != KeyEvent.KEYCODE_BUTTON_R1))
				{
					if (isViewInitialized && GameGLSurfaceView.isReady)
					{
						if ((keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN))
						{
							if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_SEARCH))
							{
								event.startTracking();
							}
							if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (nativeWantMinimizeOnBackKey() == 1))
							{
								moveTaskToBack(true);
							} else
							{
								nativeOnKeyDown(keyCode);
							}
						} else
						{
							handled = false;
						}
					} else
					{
						handled = false;
					}
				}
			} else
			{
				event.startTracking();
			}
		}
		return handled;
	}

	/**
	 * Every listed key is also not a volume key, so the result is false only for volume up and
	 * volume down.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
	    return keyCode == KeyEvent.KEYCODE_CAMERA
			    || keyCode == KeyEvent.KEYCODE_FOCUS
			    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
			    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
			    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
			    || keyCode == KeyEvent.KEYCODE_DPAD_UP
			    || keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
			    || keyCode == KeyEvent.KEYCODE_BUTTON_START
			    || keyCode == KeyEvent.KEYCODE_BUTTON_X
			    || keyCode == KeyEvent.KEYCODE_BUTTON_Y
			    || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
			    || keyCode == KeyEvent.KEYCODE_BUTTON_L1
			    || keyCode == KeyEvent.KEYCODE_BUTTON_R1
			    || keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
	}

	/**
	 * Camera, focus, D-pad and gamepad keys are reported handled without reaching native code;
	 * volume keys, and any key before the views are ready, return false. Back is debounced and
	 * routed to a full-screen ad, a visible pop-up or native code in that order; menu is debounced
	 * to one per second.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean handled = true;
		if (GameRenderer.IsRendered())
		{
			if (isViewInitialized && GameGLSurfaceView.isReady)
			{
				if ((keyCode != KeyEvent.KEYCODE_CAMERA) && (keyCode != KeyEvent.KEYCODE_FOCUS)
					&& (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) && (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)
					&& (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) && (keyCode != KeyEvent.KEYCODE_DPAD_UP)
					&& (keyCode != KeyEvent.KEYCODE_BUTTON_SELECT) && (keyCode != KeyEvent.KEYCODE_BUTTON_START)
					&& (keyCode != KeyEvent.KEYCODE_BUTTON_X) && (keyCode != KeyEvent.KEYCODE_BUTTON_Y)
					&& (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) && (keyCode != KeyEvent.KEYCODE_BUTTON_L1)
					&& (keyCode != KeyEvent.KEYCODE_BUTTON_R1))
				{
					if ((keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN))
					{
						// Ignore back presses repeated within half a second
						if (keyCode == KeyEvent.KEYCODE_BACK)
						{
							// Example: back accepted at 1000 ms, then pressed at 1300 ms, is
							// dropped and returns true; pressed at 1600 ms it is accepted. A
							// dropped press does not move lastBackKeyTime.
							if (lastBackKeyTime != 0)
							{
								backKeyElapsed = (System.currentTimeMillis() - lastBackKeyTime);
								// If the clock moved backwards, the stored time is reset to 0 so
								// the next check lets the press through.
								if (backKeyElapsed < 0)
									lastBackKeyTime = 0;
								if (System.currentTimeMillis() - lastBackKeyTime < 500)
									return handled;
							}
							lastBackKeyTime = System.currentTimeMillis();
						}

						if (keyCode == KeyEvent.KEYCODE_BACK)
						{
							// A full-screen ad takes the back key first, then a visible pop-up,
							// and only otherwise does native code get it.
							if (GLAds.isInFullScreenAd())
							{
								GLAds.handleBackKey();
							}
							else if (PopUpsBridgeClass.PopUpsViewState() == PopUpsManager$ViewState.E_VS_VISIBLE.getCode())
								PopUpsManager.handleBackButton();
							else
							{
								Game.nativeSetAndroidBackKey();
							}
						}
						else
						{
							// Menu presses within one second of the last accepted one return early
							// without reaching native code.
							if ((keyCode == KeyEvent.KEYCODE_MENU) || (keyCode == KeyEvent.KEYCODE_MENU))
							{
								if ((lastMenuKeyTime != 0) && (System.currentTimeMillis() - lastMenuKeyTime < 1000))
									return handled;
								lastMenuKeyTime = System.currentTimeMillis();
							}
							nativeOnKeyUp(keyCode);
						}
					}
					else
					{
						handled = false;
					}
				}
			}
			else
			{
				handled = false;
			}
		}
		return handled;
	}

    /**
     * Releases permission waits, pauses ads, orientation, rendering and the camera SDK, hides an
     * open keyboard and stops location updates.
     */
    @Override
    protected void onPause() {
        // Releases any thread blocked in showDialogAndWait, requestCameraPermission or
        // requestCameraPermissionActivity; a permission result of 2 means no grant is reported.
        this.dialogResponded = 1;
        permissionResult = 2;
        GLAds.pause();
        super.onPause();
        Game.disableOrientationListener();
        SUtils.setPreference("gameIsRunning", 0, "Game");
        // Wait briefly for the renderer before pausing the surface
        int waited = 0;
        // Waits up to 200 sleeps of 1 ms for GameRenderer.rendering, then continues whether or not
        // it became true.
        while (!GameRenderer.rendering) {
            ++waited;
            try {
                Thread.sleep(1L);
            }
            catch (Exception exception) {
            }
            if (waited >= 200) {
                break;
            }
        }
        // Rendering keeps running while isBrowserOpen is set.
        if (Game.glSurfaceView != null && !isBrowserOpen) {
            isPausingGl = true;
            Game.glSurfaceView.pauseRendering();
            isPausingGl = false;
        }
        if (Vuforia.isInitialized()) {
            Vuforia.onPause();
        }
        if (keyboardOpenState == 1) {
            Game.HideSoftKeyboard();
        }
        System.gc();
        Device.unregisterLocationListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Each resume reports the camera grant, refreshes version and preferences, then stops early
     * for the installer or the intro video. Only after both are done does it measure the screen,
     * build or reattach the views, set up the social library once, resume rendering, Wi-Fi, the
     * camera SDK and ads, and reopen a cached social session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Below API 23 the permission is granted at install time, so it is reported as granted
        // without a check.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            this.setCameraPermission(1);
        }
        com.facebook.Settings.publishInstallAsync(currentActivity, "YOUR_FACEBOOK_APP_ID", null);
        appVersionName = Game.getVersionName(currentActivity, this.getClass());
        SUtils.setPreference("gameIsRunning", 1, "Game");
        SUtils.setContext(this);
        appVersionName = Game.getVersionName(currentActivity, this.getClass());
        // While the installer is starting, the rest of the resume is skipped; the installer's
        // result comes back through onActivityResult.
        if (this.launchGameInstaller()) {
            return;
        }
        Game.displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(Game.displayMetrics);
        Game.screenWidth = Game.displayMetrics.widthPixels;
        // On API 12 alone, 48 pixels are taken off the reported height.
        if (Build.VERSION.SDK_INT == 12) {
            Game.screenHeight = Game.displayMetrics.heightPixels - 48;
        } else {
            Game.screenHeight = Game.displayMetrics.heightPixels;
        }
        // The intro video gates everything below: the first resume starts it and returns, later
        // resumes restart it until MyVideoView reports completion, and only then are the views
        // built.
        if (!isVideoPlayed) {
            Game.videoplayLogo();
            return;
        }
        if (MyVideoView.isVideoCompleted() == 0) {
            Game.ResumeVideoPlay();
            return;
        }
        if (!isViewInitialized) {
            this.initGameViews();
        } else {
            GLAds.setParentView(rootLayout);
            PopUpsBridgeClass.InitBridgeLibrary(this, rootLayout);
        }
        Game.lowProfileListener_immersive();
        // The social library objects are created once per process, after the views exist.
        if (!isFacebookInitialized) {
            platformSocialLib = new PlatformAndroid(this);
            PlatformAndroid.nativeInit();
            facebookSocialLib = new FacebookAndroidGLSocialLib(this, this);
            FacebookAndroidGLSocialLib.nativeInit();
            isFacebookInitialized = true;
        }
        if (Game.glSurfaceView != null) {
            Game.glSurfaceView.resumeRendering();
        }
        if (wifiManager == null) {
            wifiManager = (WifiManager)this.getSystemService("wifi");
        }
        if (Vuforia.isInitialized()) {
            Vuforia.onResume();
        }
        // When native code reports being in the shop, rewards are checked for this device and
        // isAppRunning is cleared.
        if (Game.nativeisInShopIAP()) {
            Game.nativeCheckRewards(Device.getDeviceId());
            isAppRunning = false;
        }
        com.facebook.Settings.publishInstallAsync(currentActivity, "YOUR_FACEBOOK_APP_ID", null);
        Session session = Session.getActiveSession();
        if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED) && !session.isOpened() && !session.isClosed()) {
            session.open(AccessToken.createFromExistingAccessToken(session.getAccessToken(), session.getExpirationDate(), null, null, session.getPermissions()), sessionStatusCallback);
        }
        // Item retrieval runs from the second completed resume on, not on the first.
        if (resumeCount > 0) {
            new ItemRetrieveThread().start();
        }
        ++resumeCount;
        Device.registerLocationListener();
        GLAds.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Session.saveSession(Session.getActiveSession(), bundle);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onSensorChanged(int sensor, float[] values) {
    }

    /**
     * Marks the game running, warns when under about 1 MB is free, sets the landscape mode from
     * the auto-rotate setting and starts analytics.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SUtils.setPreference("gameIsRunning", 1, "Game");
        if (Game.getExternalAvailableSpaceInBytes() < 1022L) {
            Toast.makeText(this.getApplicationContext(), "saving cannot be performed due to lack of space on the device, please delete some data on your device to save your game's state!", Toast.LENGTH_LONG).show();
        }
        // With auto-rotate on, both landscape sides are allowed; with it off, the screen is locked
        // to LANDSCAPE.
        if (Settings.System.getInt(this.getContentResolver(), "accelerometer_rotation", 0) == 1) {
            Game.enableOrient(1);
        } else {
            Game.currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        GoogleAnalyticsTracker.activityStart(this);
        GoogleAnalyticsTracker.Init(this.getApplicationContext());
    }

    /**
     * Marks the game stopped, releases the sensor listener and Wi-Fi manager, stops analytics and
     * sets the tracking flag.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SUtils.setPreference("gameIsRunning", 0, "Game");
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this);
            this.sensorManager = null;
        }
        wifiManager = null;
        GoogleAnalyticsTracker.activityStop(this);
        Tracking.setFlag(1);
    }

	/**
	 * Touches are ignored until the views exist and the GL view is ready. Each pointer goes to
	 * native code with an action code and its pointer id: down, move, pointer-up and up are each
	 * handled, and on 854x480 screens points in the top-right corner are moved to 826,19 before
	 * the bounds check.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean handled;
		if (isViewInitialized && GameGLSurfaceView.isReady)
		{
			int action = event.getAction();
			int maskedAction = action & MotionEvent.ACTION_MASK;
			int pointerCount = event.getPointerCount();
			int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			int pointerId = event.getPointerId(pointerIndex);

			// On 854x480 screens, touches in the top-right corner are snapped to a fixed point
			if ((action == MotionEvent.ACTION_DOWN) || (maskedAction == MotionEvent.ACTION_POINTER_DOWN))
			{
				int x = (int)event.getX(pointerIndex);
				int y = (int)event.getY(pointerIndex);
				if (Game.screenWidth == 854 && screenHeight == 480 && x > 800 && y < 45)
				{
					x = 826;
					y = 19;
				}
				// Codes sent to native code: 1 for a press inside the render area, 2 for a move
				// inside it, 0 for a release or any point outside. The area spans 0 to largerSize
				// by 0 to smallerSize, edges included; a press at (850, 10) on 854x480 becomes
				// (826, 19).
				if ((x <= GameRenderer.largerSize) && (y <= GameRenderer.smallerSize) && (x >= 0) && (y >= 0))
				{
					Game.nativeOnTouch(1, x, y, pointerId);
				}
				else
				{
					Game.nativeOnTouch(0, x, y, pointerId);
				}
			}

			if (action == MotionEvent.ACTION_MOVE)
			{
				for (int index = 0; index < pointerCount; index++)
				{
					int x = (int)event.getX(index);
					int y = (int)event.getY(index);
					if (screenWidth == 854 && screenHeight == 480 && x > 800 && y < 45)
					{
						x = 826;
						y = 19;
					}
					if ((x <= GameRenderer.largerSize) && (y <= GameRenderer.smallerSize) && (x >= 0) && (y >= 0))
					{
						Game.nativeOnTouch(2, x, y, event.getPointerId(index));
					}
					else
					{
						Game.nativeOnTouch(0, x, y, event.getPointerId(index));
					}
				}
			}
			if (maskedAction == MotionEvent.ACTION_POINTER_UP)
			{
				int x = (int)event.getX(pointerIndex);
				int y = (int)event.getY(pointerIndex);
				if (screenWidth == 854 && screenHeight == 480 && x > 800 && y < 45)
				{
					x = 826;
					y = 19;
				}
				Game.nativeOnTouch(0, x, y, pointerId);
			}
			if (action == MotionEvent.ACTION_UP)
			{
				for (int index = 0; index < pointerCount; index++)
				{
					int x = (int)event.getX(index);
					int y = (int)event.getY(index);
					if (screenWidth == 854 && screenHeight == 480 && x > 800 && y < 45)
					{
						x = 826;
						y = 19;
					}
					Game.nativeOnTouch(0, x, y, event.getPointerId(index));
				}
			}
			handled = true;
		}
		else
		{
			handled = false;
		}
		return handled;
	}

    /**
     * Immersive mode is reapplied on each regain of focus, after dialogs or other activities may
     * have shown the system bars.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Game.lowProfileListener_immersive();
        }
    }

    public native void setCameraPermission(int granted);

    public native void setInitCameraResult(int result);

    /**
     * Initialises the camera SDK off the UI thread: 1 when it reached 100%, 0 when it failed or
     * was cancelled. The result goes to native code; a success goes on to load the tracker data.
     */
    class InitQCARTask extends android.os.AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            // Holding lockObject keeps this from overlapping LoadTrackerTask.
            synchronized (lockObject) {
                // Flag 2 (the SDK's GL_20) asks for OpenGL ES 2.0 rendering; no licence key is set.
                Vuforia.setInitParameters(Game.this, 2, "");
                int progress;
                // init() answers the progress in percent, or a negative error code.
                do {
                    progress = Vuforia.init();
                } while (!this.isCancelled() && progress >= 0 && progress < 100);
                return progress >= 100 ? 1 : 0;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Native code gets 1 or 0; tracker loading starts only after success.
            setInitCameraResult(result);
            if (result == 1) {
                onLoadTrackerStart();
            }
        }
    }

    /** Loads the tracker data off the UI thread, then lets go of the task. */
    class LoadTrackerTask extends android.os.AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            // Shares lockObject with InitQCARTask, so loading waits for any initialisation in
            // progress.
            synchronized (lockObject) {
                return Game.nativeLoadTrackerData();
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            onLoadTrackerEnd();
        }
    }
}
