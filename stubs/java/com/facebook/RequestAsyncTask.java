package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x RequestAsyncTask. Nothing is sent: execute answers each
 * request's callback at once, on the calling thread, with an error Response.
 */
public class RequestAsyncTask {
    private final Request[] requests;

    public RequestAsyncTask(Request... requests) {
        this.requests = requests;
    }

    /**
     * Calling execute twice answers every callback again, whereas the SDK's AsyncTask-based class
     * throws IllegalStateException.
     */
    public final RequestAsyncTask execute(Void... params) {
        for (Request request : requests) {
            if (request.callback != null) {
                request.callback.onCompleted(new Response(new FacebookException("Facebook requests are not available")));
            }
        }
        return this;
    }
}
