package com.solsatra.glotv3;

import android.app.Activity;

/** Stand-in for the maker's tracking library (its JNI port). It is not rebuilt: Init does nothing. */
public final class PortingJNIv3 {
    private PortingJNIv3() {
    }

    public static void Init(Activity activity) {
    }
}
