/*
 * Verifies HTTPS host names against the platform's default verifier, read once in the constructor
 * and kept in a final field. An instance built after some other default has been installed
 * delegates to that one, since it takes whatever default is current at construction.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier.
 */
final class PlatformHostnameVerifier implements HostnameVerifier {
	final HTTP http;
	// captured at construction so that installing this verifier as default cannot make it call itself
	private final HostnameVerifier platformVerifier;
	
	PlatformHostnameVerifier(HTTP http) {
		this.http = http;
		this.platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	}
	/**
	 * Rejects every host when no default verifier was available at construction.
	 */
	public final boolean verify(String hostname, SSLSession session)
	{
		// Otherwise the result is whatever the captured default verifier returns.
		return platformVerifier != null && platformVerifier.verify(hostname, session);
	}
}
