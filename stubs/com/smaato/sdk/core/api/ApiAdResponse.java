// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the body of an ad server's answer,
// with its format, session, creative and expiry when built from a cached markup.
package com.smaato.sdk.core.api;

import com.smaato.sdk.core.ad.AdFormat;

public final class ApiAdResponse {
    /** When a response stops being usable. */
    public static final class Expiration {
        public final long expiresAtMillis;

        public Expiration(long expiresAtMillis) {
            this.expiresAtMillis = expiresAtMillis;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() >= expiresAtMillis;
        }
    }

    public static final class Builder {
        private AdFormat adFormat;
        private byte[] body;
        private long expiresAtMillis;
        private String sessionId;
        private ImpressionCountingType impressionCountingType;

        public Builder adFormat(AdFormat adFormat) { this.adFormat = adFormat; return this; }
        public Builder body(byte[] body) { this.body = body; return this; }
        public Builder expiration(long expiresAtMillis) { this.expiresAtMillis = expiresAtMillis; return this; }
        public Builder sessionId(String sessionId) { this.sessionId = sessionId; return this; }
        public Builder impressionCountingType(ImpressionCountingType type) { this.impressionCountingType = type; return this; }

        public ApiAdResponse build() {
            ApiAdResponse response = new ApiAdResponse(body);
            response.adFormat = adFormat;
            response.expiration = new Expiration(expiresAtMillis);
            response.sessionId = sessionId;
            response.impressionCountingType = impressionCountingType;
            return response;
        }
    }

    public final byte[] body;
    private AdFormat adFormat;
    private Expiration expiration;
    private String sessionId;
    private String creativeId;
    public ImpressionCountingType impressionCountingType;

    public ApiAdResponse(byte[] body) {
        this.body = body;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AdFormat getAdFormat() { return adFormat; }
    public Expiration getExpiration() { return expiration; }
    public String getSessionId() { return sessionId; }
    /** The creative id comes with a server's answer; a cached markup has none. */
    public String getCreativeId() { return creativeId; }
}
