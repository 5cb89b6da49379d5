package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

final class ImmersiveRestorer implements Runnable
{
    final SystemUiVisibilityListener listener;

    ImmersiveRestorer(final SystemUiVisibilityListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // Writes 0 first and then sets flag value 1, so the flag is applied afresh.
        this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(0);
        this.listener.activity.getWindow().getDecorView().setSystemUiVisibility(1);
    }
}
