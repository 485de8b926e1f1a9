package charset;

/** The text encoding the ad web views load their markup with. */
public final class MarkupEncoding {
    public static final String ENCODING = "UTF-8";
}
