package com.solsatra.android.hdidfv;

import java.util.UUID;

/**
 * Stand-in for the maker's device-id generator. It makes a random id (a UUID) on the first call
 * and keeps answering it for the life of the process.
 */
public final class HDIDFV {
    private static String id;

    private HDIDFV() {
    }

    public static synchronized String getHDIDFV() {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    /** The id's format version. */
    public static String getHDIDFVVersion() {
        return "1";
    }
}
