package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

/**
 * Owner of the trust helpers PlatformTrustManager and PlatformHostnameVerifier.
 */
public class HTTP {
}
