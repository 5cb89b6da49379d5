package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.view.View;

final class ImmersiveRestorer implements Runnable
{
    final SystemUiVisibilityListener listener;

    ImmersiveRestorer(final SystemUiVisibilityListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // Clears every flag first and then sets low profile, so the flag is applied afresh.
        this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
