package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x AccessTokenSource. Callers only pass null, so it has no
 * values.
 */
public enum AccessTokenSource {
}
