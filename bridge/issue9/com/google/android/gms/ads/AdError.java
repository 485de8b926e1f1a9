// Bridge for the Google Mobile Ads SDK's AdError (issue 10 brings the ad stand-ins).
package com.google.android.gms.ads;

public class AdError {
}
