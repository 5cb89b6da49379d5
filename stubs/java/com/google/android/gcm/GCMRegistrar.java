package com.google.android.gcm;

import android.content.Context;

/** Stand-in for the GCM client library's registrar: the device is never registered on a server. */
public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static boolean isRegisteredOnServer(Context context) {
        // Always false here; the library reads a flag it has stored.
        return false;
    }
}
