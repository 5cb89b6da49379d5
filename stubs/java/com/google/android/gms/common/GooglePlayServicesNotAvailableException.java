package com.google.android.gms.common;

/** Stand-in for Google Play services' GooglePlayServicesNotAvailableException. */
public final class GooglePlayServicesNotAvailableException extends Exception {
    /** errorCode 1 means the services are missing. */
    public GooglePlayServicesNotAvailableException(int errorCode) {
        // Unlike the library, no errorCode field keeps the code.
        super("Google Play services not available (" + errorCode + ")");
    }
}
