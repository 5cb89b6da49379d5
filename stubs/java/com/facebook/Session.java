package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x Session: a sign-in service that is not rebuilt. A session
 * never opens: opening calls back with CLOSED_LOGIN_FAILED and leaves no token.
 */
public class Session {
    /** Told about each state change. */
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;

    private SessionState state = SessionState.CREATED;

    /** Nothing is cached, so no token is ever loaded. */
    public Session(Context context, String applicationId, TokenCachingStrategy tokenCachingStrategy, boolean loadTokenFromCache) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /** Makes a new active session and fails its login at once. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        // allowLoginUI is ignored, so a session is always made active and failed, while the SDK
        // returns null without opening when login UI is not allowed and no token is cached.
        Session session = new Session(activity, null, null, false);
        setActiveSession(session);
        session.failLogin(callback);
        return session;
    }

    /** Nothing is saved, so there is nothing to restore. */
    public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy, StatusCallback callback, Bundle bundle) {
        return null;
    }

    public static void saveSession(Session session, Bundle bundle) {
    }

    public final void open(AccessToken accessToken, StatusCallback callback) {
        // The given token is ignored, where the SDK would open with it.
        failLogin(callback);
    }

    public final boolean isOpened() {
        return false;
    }

    public final boolean isClosed() {
        return state == SessionState.CLOSED_LOGIN_FAILED || state == SessionState.CLOSED;
    }

    public final SessionState getState() {
        return state;
    }

    /** There is never a token: "" (the value callers give for no session). */
    public final String getAccessToken() {
        return "";
    }

    public final Date getExpirationDate() {
        return null;
    }

    public final List<String> getPermissions() {
        return Collections.emptyList();
    }

    public final void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
    }

    private void failLogin(StatusCallback callback) {
        state = SessionState.CLOSED_LOGIN_FAILED;
        if (callback != null) {
            callback.call(this, state, new FacebookException("Facebook sign-in is not available"));
        }
    }
}
