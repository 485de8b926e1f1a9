package com.google.android.gms.ads;

// Bridge for the AdMob SDK's LoadAdError (issue 10 stands it in).
public class LoadAdError extends AdError {
}
