package com.facebook.ads;

// Bridge for the Audience Network SDK's AdSize (issue 10 stands it in).
public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}
