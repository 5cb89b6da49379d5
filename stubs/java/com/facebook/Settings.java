package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK 3.x Settings: nothing is logged and no install is published (the
 * callback is never called).
 */
public final class Settings {
    private Settings() {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }

    public static void publishInstallAsync(Context context, String applicationId, Request.Callback callback) {
    }
}
