// Bridge for the Google Mobile Ads SDK's AdRequest (issue 10 brings the ad stand-ins).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
