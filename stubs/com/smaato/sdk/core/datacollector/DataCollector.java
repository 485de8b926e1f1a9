// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): collects the device data sent with ad requests; none here.
package com.smaato.sdk.core.datacollector;

public final class DataCollector {
}
