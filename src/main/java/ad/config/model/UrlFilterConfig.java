package ad.config.model;

import java.util.List;

import json.JsonName;

/**
 * Each list maps the JSON key above it. It stays null when not set, which is distinct from an
 * empty list.
 */
public final class UrlFilterConfig {

    @JsonName("url_interceptors")
    public List<String> urlInterceptors = null;

    @JsonName("accepted_urls")
    public List<String> acceptedUrls = null;

    @JsonName("countries_allowed")
    public List<String> countriesAllowed = null;

    @JsonName("countries_blocked")
    public List<String> countriesBlocked = null;

}
