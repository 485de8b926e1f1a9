/*
 * Shared OkHttp media type for JSON bodies sent as UTF-8.
 */
package ads;

import okhttp3.MediaType;

public final class HttpConstants {
    public static final MediaType jsonMediaType = MediaType.get("application/json; charset=utf-8");
}
