package ads;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates feeds carry (RFC 822 in RSS, ISO 8601 in Atom and JSON feeds) as epoch millis.
 */
public final class DateFormatter {
    private static final String[] PATTERNS = {
            "EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * Returns 0 when no pattern reads the whole text. A date without a zone is read in the
     * device's zone when local is true, else in UTC.
     */
    public static long parse(String date, boolean local) {
        String text = date.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(local ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(text, position);
            if (parsed != null && position.getIndex() == text.length()) {
                return parsed.getTime();
            }
        }
        return 0;
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** A stored date string (RSS or ISO 8601) in the device's medium date form; null when unreadable. */
    public static String format(String date) {
        long millis = date == null ? 0 : parse(date, true);
        return millis == 0 ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }
}
