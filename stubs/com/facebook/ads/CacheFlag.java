// Stand-in for Facebook Audience Network's CacheFlag (the SDK is not served).
package com.facebook.ads;

public enum CacheFlag {
	VIDEO
}
