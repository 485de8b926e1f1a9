// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): its HTTP helper: a GET whose body
// is decoded as a bitmap, with the response code.
package com.verizon.ads.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {
    public static final class Response {
        public int code;
        public Bitmap bitmap;
    }

    public interface HttpRequestListener {
        void onResponse(Response response);
    }

    public static Response getBitmapFromGetRequest(String url) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            response.code = connection.getResponseCode();
            if (response.code == 200) {
                try (InputStream in = connection.getInputStream()) {
                    response.bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (IOException e) {
            response.code = -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
        return response;
    }
}
