package logging;

/**
 * The content filter NativePlacement registers its ad adapter with; DEFAULT sets no condition.
 */
public final class ErrorLogger {
    public static final ErrorLogger DEFAULT = new ErrorLogger();
}
