package com.google.android.gms.ads;

// Bridge for the AdMob SDK's AdRequest (issue 10 stands it in).
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
