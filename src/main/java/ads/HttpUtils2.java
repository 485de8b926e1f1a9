package ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import lh.w_2;

import zg.d0_2;
import zg.e0_2;
import zg.u_2;
import zg.x_2;

public final class HttpUtils2 {
    /**
     * Every check is delegated to the platform default trust manager, so certificates are
     * validated as usual.
     */
    public static final TrustManager[] trustAllManagers = {new X509TrustManager() {
        @Override // javax.net.ssl.X509TrustManager
        public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(x509CertificateArr, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(x509CertificateArr, authType);
        }

        @Override // javax.net.ssl.X509TrustManager
        public final X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException unused) {
                // If no platform manager is available, an empty issuer list is returned instead of
                // an exception.
                return new X509Certificate[0];
            }
        }
    }};

    /**
     * Builds a new factory on every call. A null KeyStore loads the system trust store. Security
     * errors are rewrapped, so callers handle only CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    /**
     * Each client gets its own CookieManager that accepts all cookies, so cookies are not shared
     * between clients. The read timeout is in seconds.
     */
    public static x_2 createClient(long connectTimeout, long readTimeout) {
        x_2.a_2 builder = ((x_2) HttpClientHolder.getInstance().client).c();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.j = new u_2(cookieManager);
        builder.b(connectTimeout);
        builder.c(readTimeout, TimeUnit.SECONDS);
        return new x_2(builder);
    }

    public static x_2 createClientFromBundle(Bundle bundle) {
        x_2.a_2 builder = ((x_2) HttpClientHolder.getInstance().client).c();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.j = new u_2(cookieManager);
        // Missing keys read as 0, false or null. A 0 timeout keeps the base client's value, as the
        // checks below show.
        long connectTimeout = bundle.getLong("connection_timeout");
        long readTimeout = bundle.getLong("read_timeout");
        boolean trustAllCerts = bundle.getBoolean("x_is_trust_all_certs");
        String userAgent = bundle.getString("x_user_agent");
        String referer = bundle.getString("x_referer");
        String authorization = bundle.getString("x_auth");
        String cookie = bundle.getString("x_cookie");
        ArrayList<String> stringArrayList = bundle.getStringArrayList("x_headers");
        zg.r_2 headers = null;
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            zg.r_2.a_2 builder2 = new zg.r_2.a_2();
            for (String line : stringArrayList) {
                // Splits at the first colon only, so "X-Id: a:b" gives name "X-Id" and value
                // "a:b". Lines without a colon, or with a blank part after trimming, are dropped.
                String[] strArrSplit = line.split(":", 2);
                if (strArrSplit.length >= 2) {
                    String name = strArrSplit[0].trim();
                    String value = strArrSplit[1].trim();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        builder2.a(name, value);
                    }
                }
            }
            // If every line was dropped, this is still built but empty, and HeaderInterceptor then
            // leaves the request's headers alone.
            headers = builder2.c();
        }
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers, userAgent, referer, authorization, cookie);
        builder.c.add(headerInterceptor);
        // Any exception in this block is swallowed, and the steps after the failing one are not
        // applied.
        if (trustAllCerts) {
            try {
                SSLContext sSLContext = SSLContext.getInstance("SSL");
                TrustManager[] trustManagerArr = trustAllManagers;
                sSLContext.init(null, trustManagerArr, new SecureRandom());
                builder.d(sSLContext.getSocketFactory(), (X509TrustManager) trustManagerArr[0]);
                TrustAllHostnameVerifier hostnameVerifier = TrustAllHostnameVerifier.INSTANCE;
                if (!y.d_2.e(hostnameVerifier, builder.t)) {
                    builder.C = null;
                }
                builder.t = hostnameVerifier;
            } catch (Exception unused) {
            }
        }
        // Zero or negative values keep the timeouts copied from the base client.
        if (connectTimeout > 0) {
            builder.b(connectTimeout);
        }
        if (readTimeout > 0) {
            builder.c(readTimeout, TimeUnit.SECONDS);
        }
        return new x_2(builder);
    }

    public static d0_2 decompressResponse(d0_2 response) throws Exception {
        e0_2 responseBody = response.i;
        // A response without a body is passed through unchanged.
        if (responseBody == null) {
            return response;
        }
        w_2 source = (w_2) lh.r_2.c(new lh.o_2(responseBody.source()));
        source.c.Q(source.e_3);
        // The whole body is read into memory as a String before the response is rebuilt.
        String content = source.c.x();
        e0_2 responseBodyCreate = e0_2.create(response.i.contentType(), content);
        zg.r_2.a_2 headersBuilder = response.h.d();
        // These headers are dropped because the new body no longer matches them.
        headersBuilder.d("Content-Encoding");
        headersBuilder.d("Content-Length");
        zg.r_2 headers = headersBuilder.c();
        d0_2.a_2 builder = new d0_2.a_2(response);
        builder.e(headers);
        builder.g = responseBodyCreate;
        builder.f(response.e);
        return builder.b();
    }

    public static boolean isNetworkConnected(Context context) {
        // Any exception, including a missing service, is reported as not connected.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }

    public static boolean isVpnConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // getActiveNetwork exists from API 23, and 4 is TRANSPORT_VPN. With no active network
            // the capabilities are null; the call then throws, which is caught and gives false.
            if (connectivityManager != null && Build.VERSION.SDK_INT >= 23) {
                return connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()).hasTransport(4);
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
