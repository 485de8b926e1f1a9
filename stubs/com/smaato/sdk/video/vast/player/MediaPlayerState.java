// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the states of the system media player.
package com.smaato.sdk.video.vast.player;

public enum MediaPlayerState { IDLE, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }
