package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x SessionState. Callers compare the values and their names
 * (toString); a session here only ever is CREATED, CLOSED_LOGIN_FAILED or CLOSED.
 */
public enum SessionState {
    /**
     * Unlike the SDK's enum, this one has no OPENING or OPENED.
     */
    CREATED,
    CREATED_TOKEN_LOADED,
    OPENED_TOKEN_UPDATED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
