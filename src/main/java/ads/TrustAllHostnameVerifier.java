/*
 * A shared HostnameVerifier that passes each check to HttpsURLConnection's default verifier, so
 * the result matches whatever that default decides when called.
 */
package ads;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession sSLSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sSLSession);
    }
}
