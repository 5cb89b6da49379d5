package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK 3.x graph Request. It is never sent: RequestAsyncTask answers its
 * callback with an error.
 */
public class Request {
    /** Told the request's result. */
    public interface Callback {
        void onCompleted(Response response);
    }

    final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        // Only the callback is kept; the session, graph path, parameters and method are dropped,
        // where the SDK's Request keeps them for sending.
        this.callback = callback;
    }
}
