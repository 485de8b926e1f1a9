package ads;

import zg.v_2;

public final class HttpConstants {
    /**
     * Media type for JSON request bodies in UTF-8, built once at class load and shared.
     */
    public static final v_2 jsonMediaType = v_2.f.a("application/json; charset=utf-8");
}
