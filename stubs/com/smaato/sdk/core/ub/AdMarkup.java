// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an ad markup from unified bidding,
// with its format name, expiry time, session and impression counting type.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.api.ImpressionCountingType;

public final class AdMarkup {
    public final String markup;
    private String adFormat;
    private long expiresAt;
    private String sessionId;
    private ImpressionCountingType impressionCountingType;

    public AdMarkup(String markup) {
        this.markup = markup;
    }

    public AdMarkup(String markup, String adFormat, long expiresAt, String sessionId, ImpressionCountingType impressionCountingType) {
        this.markup = markup;
        this.adFormat = adFormat;
        this.expiresAt = expiresAt;
        this.sessionId = sessionId;
        this.impressionCountingType = impressionCountingType;
    }

    public String markup() { return markup; }
    public String adFormat() { return adFormat; }
    public long expiresAt() { return expiresAt; }
    public String sessionId() { return sessionId; }
    public ImpressionCountingType impressionCountingType() { return impressionCountingType; }
}
