// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID ad states.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidStateMachineFactory {
    public enum State { LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN }
}
