package com.google.android.gms.ads;

// Bridge for the AdMob stand-in (issue 10): an ad error.
public class AdError {
}
