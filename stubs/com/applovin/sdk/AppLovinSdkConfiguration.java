// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (not served): carries nothing.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
