package agent;

import java.util.Map;

/**
 * The user's consent: whether it applies, and the consent strings by framework.
 */
public final class ConsentData {
    public final boolean status;
    public final Map<String, String> details;

    public ConsentData(boolean status, Map<String, String> details) {
        this.status = status;
        this.details = details;
    }
}
