package analytics;

import adsession.OmsdkAdSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The check the ad code makes before it publishes an Open Measurement event.
 */
public final class MapUtils {

    /** Translations of the player's messages by language ("pt") or language_country ("pt_BR"). */
    public static final Map<String, Map<String, String>> LOCALIZED_STRINGS = new HashMap<>();

    /** Replaces the entries of strings that have a translation for locale; the rest stay. */
    public static void loadLocalizedStrings(HashMap<String, String> strings, String locale) {
        Map<String, String> translated = LOCALIZED_STRINGS.get(locale);
        if (translated != null) {
            strings.putAll(translated);
        }
    }

    public static void verifySessionActive(OmsdkAdSession session) {
        if (session == null || session.finished) {
            throw new IllegalStateException("AdSession is not active");
        }
    }
}
