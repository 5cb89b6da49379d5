package com.solsatra.GLSocialLib;

import android.app.Activity;

/**
 * Stand-in for the maker's social-platform library (its Android side). It is not rebuilt:
 * construction and nativeInit() do nothing (plain Java, no native code).
 */
public class PlatformAndroid {
    public PlatformAndroid(Activity activity) {
    }

    public static void nativeInit() {
    }
}
