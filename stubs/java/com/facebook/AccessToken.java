/*
 * Ignores all its arguments; the SDK's token keeps them.
 */
package com.facebook;

import java.util.Date;
import java.util.List;

/**
 * Stand-in for the Facebook SDK 3.x AccessToken. A session never opens, so the token is never
 * used and holds nothing.
 */
public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken createFromExistingAccessToken(String accessToken, Date expirationTime, Date lastRefreshTime, AccessTokenSource accessTokenSource, List<String> permissions) {
        return new AccessToken();
    }
}
