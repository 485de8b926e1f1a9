/*
 * An OkHttp interceptor that rebuilds each outgoing request with headers fixed at construction,
 * sends it on, and unpacks gzip-encoded responses. createClientFromBundle builds one from Bundle
 * values and adds it to the client. The single values here overwrite same-named headers, but
 * Cookie is appended.
 */
package ads;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final Headers headers;
    public final String userAgent;
    public final String referer;
    public final String authorization;
    public final String cookie;

    public HeaderInterceptor(Headers headers, String userAgent, String referer, String authorization, String cookie) {
        this.headers = headers;
        this.userAgent = userAgent;
        this.referer = referer;
        this.authorization = authorization;
        this.cookie = cookie;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Headers customHeaders = this.headers;
        String userAgent = this.userAgent;
        String referer = this.referer;
        String authorization = this.authorization;
        String cookie = this.cookie;
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // Custom headers replace the request's headers when any are given.
        if (customHeaders != null && customHeaders.size() > 0) {
            requestBuilder.headers(customHeaders);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            // header() replaces any existing value with this name. A null or empty string skips
            // the step, and the same holds for the Referer and Authorization checks below.
            requestBuilder.header("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(referer)) {
            requestBuilder.header("Referer", referer);
        }
        if (!TextUtils.isEmpty(authorization)) {
            requestBuilder.header("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(cookie)) {
            // addHeader appends, so a Cookie header already on the request stays and a second one
            // is added.
            requestBuilder.addHeader("Cookie", cookie);
        }
        // Keeps the original method and body on the rebuilt request.
        requestBuilder.method(request.method(), request.body());
        Response response = realChain.proceed(requestBuilder.build());
        boolean gzip = false;
        try {
            // The substring check also matches a value that lists gzip among other encodings. If
            // the check throws, gzip stays false and the response passes through unchanged.
            if (response.header("Content-Encoding") != null && response.header("Content-Encoding").contains("gzip")) {
                gzip = true;
            }
        } catch (Exception unused) {
        }
        if (gzip) {
            try {
                response = HttpUtils2.decompressResponse(response);
            } catch (Exception unused2) {
            }
        }
        return response;
    }
}
