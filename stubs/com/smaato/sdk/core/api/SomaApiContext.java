// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the context of one ad server call.
package com.smaato.sdk.core.api;

public final class SomaApiContext {
}
