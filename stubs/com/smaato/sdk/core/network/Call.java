// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): one network call.
package com.smaato.sdk.core.network;

public interface Call {
}
