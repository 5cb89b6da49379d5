package com.facebook;

/** Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException: every dialog ends with it. */
public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException() {
    }
}
