/*
 * Shows the portal's login page and, separately, timed notices over the game, all built from the
 * "portal" server address. onCreate loads the login page with the intent's extras as query
 * parameters and checks each link the page opens. For a login link, takeLogin stores its user and
 * pass in static fields, and the activity returns RESULT_OK and ends. popupTrophy and
 * popupWelcomeUser build a path with the stored user name for popup, which adds a web view on the
 * UI thread and removes it after POPUP_TIME.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLiveHTML;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftPEHM.GLUtils.SUtils;

/**
 * The new social portal: its login page, and the trophy and welcome notices it pops over the game.
 * The page hands a login back through a "glive://login?user=..&pass=.." link, which ends the activity.
 */
public class GLLiveActivity extends Activity {
	/** How long a trophy or welcome notice stays over the game, in ms. */
	public static final long POPUP_TIME = 4000L;

	/**
	 * Static, so the login outlives the activity until setMPLogout clears it.
	 */
	private static String username = "";
	private static String password = "";

	public static String getUsername() {
		return username;
	}

	public static String getPassword() {
		return password;
	}

	public static void setMPLogout() {
		username = "";
		password = "";
	}

	/**
	 * Keeps the login a "glive://login?user=..&pass=.." link hands over; false for any other link.
	 */
	public static boolean takeLogin(String url) {
		if (!url.startsWith("glive://login")) {
			return false;
		}
		Uri login = Uri.parse(url);
		username = login.getQueryParameter("user");
		password = login.getQueryParameter("pass");
		return true;
	}

	/** The portal's address for this path, from the "portal" server setting. */
	public static String portalUrl(String path) {
		return SUtils.getPreferenceString("portal", "http://portal.example", "Servers") + path;
	}

	public static void popupTrophy(Activity activity, RelativeLayout layout, int trophyId, HtmlCallback callback) {
		// Uri.encode escapes the name, e.g. a space becomes %20.
		popup(activity, layout, "/glive/trophy?id=" + trophyId + "&user=" + Uri.encode(username), callback);
	}

	public static void popupWelcomeUser(Activity activity, RelativeLayout layout) {
		popup(activity, layout, "/glive/welcome?user=" + Uri.encode(username), null);
	}

	/**
	 * Shows the page in a strip at the top of the layout for POPUP_TIME, telling the callback when
	 * it starts and stops.
	 */
	private static void popup(final Activity activity, final RelativeLayout layout, final String path,
			final HtmlCallback callback) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new WebView for each notice, so two notices can be shown at once.
				final WebView notice = new WebView(activity);
				notice.loadUrl(portalUrl(path));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layout.addView(notice, params);
				if (callback != null) {
					// onStarted fires after the view is added, and onStopped after it is removed.
					callback.onStarted();
				}
				// After POPUP_TIME (4 s) the notice is removed first and then destroyed, so the
				// layout never holds a destroyed view.
				layout.postDelayed(new Runnable() {
					@Override
					public void run() {
						layout.removeView(notice);
						notice.destroy();
						if (callback != null) {
							callback.onStopped();
						}
					}
				}, POPUP_TIME);
			}
		});
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		WebView page = new WebView(this);
		page.getSettings().setJavaScriptEnabled(true);
		page.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Other links return false, so the web view loads them itself.
				if (!takeLogin(url)) {
					return false;
				}
				// RESULT_OK tells the caller that a login was taken; it then reads the login
				// through getUsername and getPassword.
				setResult(RESULT_OK);
				finish();
				return true;
			}
		});
		setContentView(page);
		// quicklogin and isBeta default to false and are sent as 0 or 1. gginame is appended as it
		// is, while trophies is encoded.
		page.loadUrl(portalUrl("/glive/login?gginame=" + getIntent().getStringExtra("gginame")
				+ "&trophies=" + Uri.encode(getIntent().getStringExtra("trophies"))
				+ "&quicklogin=" + (getIntent().getBooleanExtra("quicklogin", false) ? 1 : 0)
				+ "&beta=" + (getIntent().getBooleanExtra("isBeta", false) ? 1 : 0)));
	}
}
