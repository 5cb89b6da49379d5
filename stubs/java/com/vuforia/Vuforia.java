package com.vuforia;

import android.app.Activity;

/**
 * Stand-in for the Vuforia camera/AR SDK. It never initialises: init() fails (-1) and
 * isInitialized() is always false; the lifecycle calls do nothing.
 */
public final class Vuforia {
    private Vuforia() {
    }

    public static void setInitParameters(Activity activity, int flags, String licenseKey) {
    }

    /** A negative answer is a failure: there is no AR device support. */
    public static int init() {
        // Fails on every call, where the SDK's init returns progress up to 100 when called
        // repeatedly.
        return -1;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static void deinit() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onSurfaceCreated() {
    }

    public static void onSurfaceChanged(int width, int height) {
    }
}
