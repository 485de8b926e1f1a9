package share;

/**
 * Where an entry is shared: an app by its package, or one of the dialog's own actions.
 */
public enum ShareTarget {
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana"),
    TELEGRAM("org.telegram.messenger"),
    TWITTER("com.twitter.android"),
    MESSAGE(null),
    ANDROID(null),
    COPY(null),
    REPORT(null);

    public final String packageName;

    ShareTarget(String packageName) {
        this.packageName = packageName;
    }
}
