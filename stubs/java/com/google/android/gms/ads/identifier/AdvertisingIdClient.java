package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

/**
 * Stand-in for Google Play services' AdvertisingIdClient. Play services are absent:
 * getAdvertisingIdInfo always throws GooglePlayServicesNotAvailableException.
 */
public class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** An advertising id and its limit-tracking flag. */
    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) throws GooglePlayServicesNotAvailableException {
        // This is thrown on any thread, while the library throws IllegalStateException on the main
        // thread and otherwise returns the id.
        throw new GooglePlayServicesNotAvailableException(1);
    }
}
