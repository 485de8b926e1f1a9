package ads;

import android.text.TextUtils;

import eh.f_2;

import java.io.IOException;

import zg.d0_2;
import zg.r_2;
import zg.t_2;
import zg.z;

/**
 * Adds the configured headers to every request. For responses marked gzip, it swaps in a rebuilt
 * body.
 */
public final class HeaderInterceptor implements t_2 {
    public final r_2 headers;
    public final String userAgent;
    public final String referer;
    public final String authorization;
    public final String cookie;

    public HeaderInterceptor(r_2 headers, String userAgent, String referer, String authorization, String cookie) {
        this.headers = headers;
        this.userAgent = userAgent;
        this.referer = referer;
        this.authorization = authorization;
        this.cookie = cookie;
    }

    @Override // zg.t_2
    public final d0_2 intercept(t_2.a_2 chain) throws IOException {
        r_2 customHeaders = this.headers;
        String userAgent = this.userAgent;
        String referer = this.referer;
        String authorization = this.authorization;
        String cookie = this.cookie;
        f_2 realChain = (f_2) chain;
        z request = realChain.f;
        z.a_2 requestBuilder = new z.a_2(request);
        // Custom headers replace the request's headers when any are given.
        if (customHeaders != null && customHeaders.c.length / 2 > 0) {
            requestBuilder.c = customHeaders.d();
        }
        // Null or empty values are skipped and add nothing.
        if (!TextUtils.isEmpty(userAgent)) {
            requestBuilder.c("User-Agent", userAgent);
        }
        if (!TextUtils.isEmpty(referer)) {
            requestBuilder.c("Referer", referer);
        }
        if (!TextUtils.isEmpty(authorization)) {
            requestBuilder.c("Authorization", authorization);
        }
        if (!TextUtils.isEmpty(cookie)) {
            requestBuilder.a("Cookie", cookie);
        }
        requestBuilder.d(request.c, request.e);
        d0_2 response = realChain.a(requestBuilder.b());
        boolean gzip = false;
        try {
            // contains() also matches values such as "x-gzip". An exception while reading the
            // header counts as not gzip.
            if (d0_2.i(response, "Content-Encoding") != null && d0_2.i(response, "Content-Encoding").contains("gzip")) {
                gzip = true;
            }
        } catch (Exception unused) {
        }
        if (gzip) {
            try {
                // If rebuilding fails, the original response is returned unchanged.
                response = HttpUtils2.decompressResponse(response);
            } catch (Exception unused2) {
            }
        }
        return response;
    }
}
