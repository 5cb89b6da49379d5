/*
 * Watches system UI visibility on an activity. Whenever the flags drop to zero, it schedules
 * ImmersiveRestorer to reapply low profile three seconds later.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final Activity activity;

    SystemUiVisibilityListener(final Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSystemUiVisibilityChange(final int systemUiVisibility) {
        if (systemUiVisibility == 0) {
            // The Handler is bound to the looper of the thread that delivers this callback.
            new Handler().postDelayed(new ImmersiveRestorer(this), 3000);
        }
    }
}
