package logging;

/**
 * The content filter NativePlacement registers its ad adapter with; DEFAULT sets no condition.
 */
public final class ContentFilter {
    public static final ContentFilter DEFAULT = new ContentFilter();
}
