package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's Facebook bridge library. It is not rebuilt: construction,
 * nativeInit() (plain Java, no native code) and onActivityResult do nothing.
 */
public class FacebookAndroidGLSocialLib {
    public FacebookAndroidGLSocialLib(Activity activity, Context context) {
    }

    public static void nativeInit() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
