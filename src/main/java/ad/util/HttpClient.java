package ad.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yahoo.ads.b0;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ad code's HTTP GETs: tracking pixels, and images (a bitmap when the body is one).
 * Call off the main thread.
 */
public final class HttpClient {
    public static final b0 logger = new b0(HttpClient.class.getSimpleName());

    public static final class HttpResponse {
        public final int statusCode;
        public final Bitmap bitmap;
        /** The text body, for getText. */
        public String body;

        public HttpResponse(int statusCode, Bitmap bitmap) {
            this.statusCode = statusCode;
            this.bitmap = bitmap;
        }
    }

    /** The response, or null when the request failed. */
    public static HttpResponse get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int statusCode = connection.getResponseCode();
            Bitmap bitmap = null;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                try (InputStream body = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(body);
                }
            }
            return new HttpResponse(statusCode, bitmap);
        } catch (IOException | RuntimeException e) {
            logger.d("GET failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Sends a GET and drops the response. */
    public static void fire(String url) {
        HttpResponse response = get(url);
        if (response != null && response.statusCode != HttpURLConnection.HTTP_OK) {
            logger.l("Tracking URL answered " + response.statusCode + ": " + url);
        }
    }

    /** A GET whose body is read as UTF-8 text; status -1 when the request failed. */
    public static HttpResponse getText(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            HttpResponse response = new HttpResponse(connection.getResponseCode(), null);
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                try (InputStream body = connection.getInputStream()) {
                    response.body = new String(body.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
            }
            return response;
        } catch (IOException | RuntimeException e) {
            logger.d("GET failed: " + url, e);
            return new HttpResponse(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
