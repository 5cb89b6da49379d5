package com.solsatra.glads;

import android.widget.RelativeLayout;

/**
 * Stand-in for the maker's ad library. It shows no ads: every call does nothing, and no ad is
 * ever full screen.
 */
public final class GLAds {
    private GLAds() {
    }

    public static void setParentView(RelativeLayout parentView) {
    }

    public static void pause() {
    }

    public static void resume() {
    }

    public static void handleBackKey() {
    }

    public static boolean isInFullScreenAd() {
        return false;
    }
}
