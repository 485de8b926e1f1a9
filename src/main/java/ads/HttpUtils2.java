/*
 * Builds OkHttp clients from a shared base client, each with its own in-memory cookie store. It
 * sets header injection, TLS and timeouts from a Bundle, unpacks gzip responses for
 * HeaderInterceptor, and answers connectivity questions. Clients come from HttpClientHolder's base
 * client through newBuilder, so they share its pool and dispatcher and inherit its settings unless
 * overridden. trustAllManagers and TrustAllHostnameVerifier both pass every check to the platform
 * defaults.
 */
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

import okhttp3.Headers;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public final class HttpUtils2 {
    /**
     * The one trust manager forwards each check to the platform's default X509 trust manager,
     * looked up again on every call, so each result is the platform manager's result.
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
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields an
            // empty issuer array.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException unused) {
                return new X509Certificate[0];
            }
        }
    }};

    /**
     * Passing a null KeyStore makes the factory use the system's default trust store. The first
     * X509TrustManager found is returned. Setup errors are wrapped in CertificateException, the
     * checked type the check methods declare, and so is the case where no X509 manager exists.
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
     * Both timeouts are in seconds and are always applied, 0 included, which OkHttp treats as no
     * timeout. createClient(15, 30) gives 15 s to connect and 30 s to read.
     */
    public static OkHttpClient createClient(long connectTimeout, long readTimeout) {
        OkHttpClient.Builder builder = ((OkHttpClient) HttpClientHolder.getInstance().client).newBuilder();
        // A fresh CookieManager that accepts every cookie, kept in memory for this client only, so
        // cookies are never shared between clients built here.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        return builder.build();
    }

    public static OkHttpClient createClientFromBundle(Bundle bundle) {
        OkHttpClient.Builder builder = ((OkHttpClient) HttpClientHolder.getInstance().client).newBuilder();
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        // Missing keys read as 0 for the longs, false for the boolean and null for the strings.
        // The interceptor skips null strings, and the later timeout checks skip zeros.
        long connectTimeout = bundle.getLong("connection_timeout");
        long readTimeout = bundle.getLong("read_timeout");
        boolean trustAllCerts = bundle.getBoolean("x_is_trust_all_certs");
        String userAgent = bundle.getString("x_user_agent");
        String referer = bundle.getString("x_referer");
        String authorization = bundle.getString("x_auth");
        String cookie = bundle.getString("x_cookie");
        ArrayList<String> stringArrayList = bundle.getStringArrayList("x_headers");
        Headers headers = null;
        // Each header line is split at its first colon only, so "X-Time: 12:30" gives name
        // "X-Time" and value "12:30". Lines with no colon, or with an empty name or value after
        // trimming, are dropped. If every line is dropped, the result is an empty Headers, which
        // the interceptor ignores.
        if (stringArrayList != null && !stringArrayList.isEmpty()) {
            Headers.Builder builder2 = new Headers.Builder();
            for (String line : stringArrayList) {
                String[] strArrSplit = line.split(":", 2);
                if (strArrSplit.length >= 2) {
                    String name = strArrSplit[0].trim();
                    String value = strArrSplit[1].trim();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        builder2.add(name, value);
                    }
                }
            }
            headers = builder2.build();
        }
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers, userAgent, referer, authorization, cookie);
        builder.addInterceptor(headerInterceptor);
        // When the flag is set, TLS uses an SSLContext built on trustAllManagers plus
        // TrustAllHostnameVerifier. Any exception during setup is swallowed, leaving the base
        // client's TLS settings in place.
        if (trustAllCerts) {
            try {
                SSLContext sSLContext = SSLContext.getInstance("SSL");
                TrustManager[] trustManagerArr = trustAllManagers;
                sSLContext.init(null, trustManagerArr, new SecureRandom());
                // OkHttp is given the same trust manager the context was initialised with,
                // alongside the socket factory made from it.
                builder.sslSocketFactory(sSLContext.getSocketFactory(), (X509TrustManager) trustManagerArr[0]);
                TrustAllHostnameVerifier hostnameVerifier = TrustAllHostnameVerifier.INSTANCE;
                builder.hostnameVerifier(hostnameVerifier);
            } catch (Exception unused) {
            }
        }
        // Only positive values override the base client's timeouts. A bundle with
        // connection_timeout 20 and no read_timeout gives a 20 s connect timeout and the inherited
        // read timeout.
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        }
        return builder.build();
    }

    /**
     * Reads the whole gzip body into memory, decodes it as UTF-8 text, and rebuilds the response
     * with that text and the original content type. A response without a body is returned as is.
     */
    public static Response decompressResponse(Response response) throws Exception {
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        BufferedSource source = Okio.buffer(new GzipSource(responseBody.source()));
        // readUtf8 consumes the entire stream, so the original body cannot be read again
        // afterwards.
        String content = source.readUtf8();
        ResponseBody responseBodyCreate = ResponseBody.create(response.body().contentType(), content);
        Headers.Builder headersBuilder = response.headers().newBuilder();
        // Both headers described the compressed bytes, so they are removed from the decoded
        // response.
        headersBuilder.removeAll("Content-Encoding");
        headersBuilder.removeAll("Content-Length");
        Headers headers = headersBuilder.build();
        Response.Builder builder = response.newBuilder();
        builder.headers(headers);
        builder.body(responseBodyCreate);
        builder.message(response.message());
        return builder.build();
    }

    /**
     * Returns true only when a ConnectivityManager exists and the active network reports itself
     * connected. No active network, or any exception, gives false.
     */
    public static boolean isNetworkConnected(Context context) {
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
            // Below API 23 this always returns false. Otherwise it tests the active network's
            // capabilities for transport 4, and any exception, such as one caused by missing
            // capabilities, gives false.
            if (connectivityManager != null && Build.VERSION.SDK_INT >= 23) {
                return connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()).hasTransport(4);
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
