package com.facebook;

/** Stand-in for the Facebook SDK 3.x LoggingBehavior; nothing is logged. */
public enum LoggingBehavior {
    /**
     * The SDK's enum has more values than this one.
     */
    INCLUDE_ACCESS_TOKENS
}
