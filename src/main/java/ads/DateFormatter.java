package ads;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Entry dates as the lists show them. */
public final class DateFormatter {
    private static final String[] PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** A stored date string (RSS or ISO 8601) in the device's medium date form; null when unreadable. */
    public static String format(String date) {
        for (String pattern : PATTERNS) {
            try {
                Date parsed = new SimpleDateFormat(pattern, Locale.US).parse(date.trim());
                return DateFormat.getDateInstance(DateFormat.MEDIUM).format(parsed);
            } catch (ParseException | RuntimeException ignored) {
            }
        }
        return null;
    }
}
