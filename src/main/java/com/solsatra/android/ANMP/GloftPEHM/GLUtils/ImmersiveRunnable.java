/*
 * Wraps LowProfileListener.MakeImmersive for one activity so the call can be posted as a Runnable
 * and run later.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import android.app.Activity;

final class ImmersiveRunnable implements Runnable
{
    final Activity activity;

    ImmersiveRunnable(final Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        LowProfileListener.MakeImmersive(this.activity);
    }
}
