/*
 * Hides the system bars for an activity, posting the work to its UI thread through
 * ImmersiveRunnable. API 19 and later get the sticky immersive flags. Earlier versions get
 * low-profile mode only, with a SystemUiVisibilityListener that reacts when the bars change.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

/**
 * Keeps the game in immersive mode: the system bars stay hidden.
 */
public class LowProfileListener {

	public static void ActivateImmersiveMode(Activity activity) {
		// runOnUiThread runs at once when already on the UI thread and posts otherwise.
		activity.runOnUiThread(new ImmersiveRunnable(activity));
	}

	/**
	 * The volume keys bring the bars back, so immersive mode is applied again after them.
	 */
	public static void onKeyDown(Activity activity, int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			ActivateImmersiveMode(activity);
		}
	}

	static void MakeImmersive(Activity activity) {
		// KITKAT is API 19, the first level with IMMERSIVE_STICKY.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The LAYOUT flags lay content out as if full screen, so it does not jump when the
			// bars appear. STICKY lets a swipe show the bars briefly without clearing these flags.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		} else {
			// LOW_PROFILE only dims the bars; it does not hide them.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(activity));
		}
	}
}
