package ad.config.model;

import json.JsonName;

public final class ConfigPayload {

    /**
     * Maps the JSON key x_data. Stays null unless the parser sets it.
     */
    @JsonName("x_data")
    public UrlFilterConfig xData;
}
