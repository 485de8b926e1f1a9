package com.facebook.ads;

// Bridge for the Audience Network stand-in (issue 10): banner heights.
public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
