/*
 * Host-name check for the image loader's HTTP client. Each call fetches HttpsURLConnection's
 * current default verifier, so a later change to that default applies.
 */
package com.calverex.common.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks host names with the platform's default verifier.
 */
final class PlatformHostnameVerifier implements HostnameVerifier {
    PlatformHostnameVerifier() {
    }

    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
