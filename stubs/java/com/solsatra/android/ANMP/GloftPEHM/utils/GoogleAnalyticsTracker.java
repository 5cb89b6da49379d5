package com.solsatra.android.ANMP.GloftPEHM.utils;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the hand-off to the analytics service: nothing is tracked or sent. */
public final class GoogleAnalyticsTracker {
    private GoogleAnalyticsTracker() {
    }

    public static void Init(Context context) {
    }

    public static void activityStart(Activity activity) {
    }

    public static void activityStop(Activity activity) {
    }
}
