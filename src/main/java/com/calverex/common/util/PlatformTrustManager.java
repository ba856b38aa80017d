/*
 * Certificate checks for the image loader's HTTP client, forwarded to the system's default X509
 * trust manager, which is obtained once at construction.
 */
package com.calverex.common.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates certificate checks to the platform's default trust store.
 */
final class PlatformTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    PlatformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        // Takes the first manager and casts it. If that manager is not X509, a ClassCastException
        // is thrown here.
        delegate = (X509TrustManager) factory.getTrustManagers()[0];
    }

    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
