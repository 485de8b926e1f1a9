package util;

import android.text.TextUtils;

public final class TextHelper {
    /**
     * Joins the two parts with the separator; an empty part is left out along with the separator.
     */
    public static String join(String first, String separator, String second) {
        if (TextUtils.isEmpty(first)) return second == null ? "" : second;
        if (TextUtils.isEmpty(second)) return first;
        return first + separator + second;
    }
}
