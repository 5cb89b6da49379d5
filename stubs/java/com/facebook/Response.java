package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Stand-in for the Facebook SDK 3.x Response. Only error responses exist: no graph object.
 * (The SDK's error type is FacebookRequestError; callers only test it against null.)
 */
public class Response {
    private final FacebookException error;

    Response(FacebookException error) {
        this.error = error;
    }

    public final FacebookException getError() {
        return error;
    }

    public final GraphObject getGraphObject() {
        // Always null here, where the SDK returns the parsed result when a request succeeds.
        return null;
    }
}
