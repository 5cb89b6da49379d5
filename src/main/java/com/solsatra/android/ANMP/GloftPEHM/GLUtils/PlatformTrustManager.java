/*
 * Validates X.509 certificate chains by delegating every check to the system's default trust
 * manager, found once in the constructor. When none is found, both check methods throw
 * CertificateException and getAcceptedIssuers returns an empty array.
 */
package com.solsatra.android.ANMP.GloftPEHM.GLUtils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates with the platform's default trust manager.
 */
final class PlatformTrustManager implements X509TrustManager {
	final HTTP http;
	private final X509TrustManager platformTrustManager;

	PlatformTrustManager(HTTP http) {
		this.http = http;
		this.platformTrustManager = findPlatformTrustManager();
	}

	/**
	 * A null key store makes the factory use the system's default trust store. The first X509
	 * manager found is used.
	 */
	private static X509TrustManager findPlatformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			// instanceof skips any manager of another kind.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		}
		catch (Exception e) {}
		// Null when the factory yields no X509 manager or throws. The checks below then reject
		// every chain.
		return null;
	}

	public final void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// With no platform manager every client chain is rejected, not accepted.
		if (platformTrustManager == null) {
			throw new CertificateException("No platform trust manager available");
		}
		// Throws CertificateException itself when the chain is not trusted; that exception passes
		// through unchanged.
		platformTrustManager.checkClientTrusted(chain, authType);
	}

	public final void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (platformTrustManager == null) {
			// The same rule as for client chains: without a platform manager every server chain is
			// rejected.
			throw new CertificateException("No platform trust manager available");
		}
		platformTrustManager.checkServerTrusted(chain, authType);
	}

	public final X509Certificate[] getAcceptedIssuers() {
		if (platformTrustManager == null) {
			// Returns an empty array rather than null when no platform manager exists.
			return new X509Certificate[0];
		}
		// The issuers from the system trust store.
		return platformTrustManager.getAcceptedIssuers();
	}

}
