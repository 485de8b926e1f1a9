package text;

/** The string concatenation R8 outlined from the ad code. */
public final class StringHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
