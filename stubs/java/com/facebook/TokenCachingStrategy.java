package com.facebook;

/**
 * Stand-in for the Facebook SDK 3.x TokenCachingStrategy. Callers only pass null; no token is
 * ever cached.
 */
public abstract class TokenCachingStrategy {
}
