package com.facebook;

/** Stand-in for the Facebook SDK 3.x FacebookException. */
public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }
}
