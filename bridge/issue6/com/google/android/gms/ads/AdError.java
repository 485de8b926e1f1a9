package com.google.android.gms.ads;

// Bridge for the AdMob SDK's AdError (issue 10 stands it in).
public class AdError {
}
