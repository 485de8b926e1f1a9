package com.google.android.gms.ads;

// Bridge for the AdMob stand-in (issue 10): a load error (no fill).
public class LoadAdError extends AdError {
}
