package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

/**
 * Owner of the trust helpers TrustAllTrustManager and TrustAllHostnameVerifier.
 */
public class HTTP {
}
