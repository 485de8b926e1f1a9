// Stand-in for Firebase Crashlytics' settings (not served here): the default settings instance.
package reporting;

public final class ReportingSettings {
    public static final ReportingSettings defaults = new ReportingSettings();
}
