package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's base push service (the app's build calls renamed hooks).
 * It is an IntentService: a "com.google.android.c2dm.intent.RECEIVE" intent goes to onMessage,
 * a "com.google.android.c2dm.intent.REGISTRATION" intent's "registration_id" goes to a(String).
 * No intent comes from a push service here; only tests send them.
 */
public abstract class GCMBaseIntentService extends IntentService {
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            onMessage(this, intent);
        } else if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            // Only a registration id is handled; error and unregistration replies are dropped,
            // where the library calls its error or unregistered hooks.
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null) {
                a(registrationId);
            }
        }
    }

    protected abstract void a(Context context);

    protected abstract void a();

    public abstract void b();

    /** A registration id arrived. */
    protected abstract void a(String registrationId);

    /** A push message arrived. */
    protected abstract void onMessage(Context context, Intent intent);

    /** Returning true lets the error be retried. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }
}
