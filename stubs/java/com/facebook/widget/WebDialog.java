package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook SDK 3.x WebDialog (feed and app-request dialogs). Nothing is shown:
 * show() completes at once with onComplete(null, new FacebookOperationCanceledException()).
 */
public class WebDialog {
    /** Told how the dialog ended. */
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private final OnCompleteListener listener;

    private WebDialog(OnCompleteListener listener) {
        this.listener = listener;
    }

    public final void show() {
        if (listener != null) {
            listener.onComplete(null, new FacebookOperationCanceledException());
        }
    }

    /** Builds a wall-post dialog. */
    public static class FeedDialogBuilder {
        private OnCompleteListener listener;

        /**
         * Context, session and parameters are ignored, while the SDK's builder throws
         * FacebookException for a session that is not open, as every session here is.
         */
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
        }

        public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(listener);
        }
    }

    /** Builds an app-request dialog. */
    public static class RequestsDialogBuilder {
        private OnCompleteListener listener;

        /**
         * The arguments are ignored here too, with no open-session check.
         */
        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(listener);
        }
    }
}
