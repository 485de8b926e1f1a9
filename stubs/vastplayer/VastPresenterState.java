// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player presenter's states (the SDK's class under the name the
// app's code gives it).
package vastplayer;

public enum VastPresenterState { VIDEO_PLAYER, COMPANION, CLOSE }
