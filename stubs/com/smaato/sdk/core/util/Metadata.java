// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): extra data of a state change.
package com.smaato.sdk.core.util;

public final class Metadata {
}
