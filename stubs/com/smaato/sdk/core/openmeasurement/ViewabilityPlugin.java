// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an Open Measurement plugin.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityPlugin {
}
