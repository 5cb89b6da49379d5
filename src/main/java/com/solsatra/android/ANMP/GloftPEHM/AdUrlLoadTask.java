/*
 * Runnable posted by AdLoadTask so that the ad web view loads the encrypted ad URL on the UI
 * thread.
 */
package com.solsatra.android.ANMP.GloftPEHM;

final class AdUrlLoadTask implements Runnable {
    final AdLoadTask owner;
    final String url;

    AdUrlLoadTask(AdLoadTask task, String url) {
        owner = task;
        this.url = url;
    }

    @Override
    public final void run() {
        owner.server.adWebView.loadUrl(url);
    }
}
