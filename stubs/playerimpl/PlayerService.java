package playerimpl;

import android.os.RemoteException;

// Stand-in for the YouTube Android Player API's player service (a remote interface there, so its
// calls declare RemoteException). Here it only keeps the loaded video, the play/pause state and
// the listeners.
public class PlayerService {
    public String videoId;
    public boolean playing;
    public PlayerEventListener playbackEventListener;
    public PlayerStateListener playerStateChangeListener;

    public void setPlaybackEventListener(PlayerEventListener listener) throws RemoteException {
        playbackEventListener = listener;
    }

    public void setPlayerStateChangeListener(PlayerStateListener listener) throws RemoteException {
        playerStateChangeListener = listener;
    }

    /** Loads the video and starts playing it. */
    public void loadVideo(String videoId) throws RemoteException {
        this.videoId = videoId;
        playing = true;
    }

    public boolean isPlaying() throws RemoteException {
        return playing;
    }

    public void pause() throws RemoteException {
        playing = false;
    }
}
