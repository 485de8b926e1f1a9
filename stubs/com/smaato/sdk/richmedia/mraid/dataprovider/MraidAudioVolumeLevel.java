// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the device volume as MRAID reports it.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidAudioVolumeLevel {
    public final Float percentage;

    public MraidAudioVolumeLevel(Float percentage) {
        this.percentage = percentage;
    }
}
