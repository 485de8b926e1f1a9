package com.google.android.gms.ads;

// Bridge for the AdMob stand-in (issue 10): an ad request.
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
