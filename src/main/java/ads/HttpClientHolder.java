package ads;

import okhttp3.OkHttpClient;

/**
 * The one base OkHttpClient whose connection pool and dispatcher every client of HttpUtils2 shares.
 */
public final class HttpClientHolder {
    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    public final OkHttpClient client = new OkHttpClient();

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }
}
