/*
 * Runnable posted by AdLoadTask after a successful load to make the server's ad web view visible.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.view.View;

final class AdShowTask implements Runnable {
    final AdLoadTask parent;

    AdShowTask(AdLoadTask task) {
        parent = task;
    }

    @Override
    public final void run() {
        parent.server.adWebView.setVisibility(View.VISIBLE);
    }
}
