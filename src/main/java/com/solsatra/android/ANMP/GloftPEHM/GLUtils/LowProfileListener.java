package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.app.Activity;
import android.os.Build;

/**
 * Keeps the game in immersive mode: the system bars stay hidden.
 */
public class LowProfileListener {

	public static void ActivateImmersiveMode(Activity activity) {
		activity.runOnUiThread(new ImmersiveRunnable(activity));
	}

	/**
	 * The volume keys bring the bars back, so immersive mode is applied again after them.
	 */
	public static void onKeyDown(Activity activity, int keyCode) {
		if (keyCode == 24 || keyCode == 25) {
			ActivateImmersiveMode(activity);
		}
	}

	static void MakeImmersive(Activity activity) {
		if (Build.VERSION.SDK_INT >= 19) {
			// 5894: layout stable, hide navigation, fullscreen, immersive sticky.
			activity.getWindow().getDecorView().setSystemUiVisibility(5894);
		} else {
			activity.getWindow().getDecorView().setSystemUiVisibility(1);
			activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(activity));
		}
	}
}
