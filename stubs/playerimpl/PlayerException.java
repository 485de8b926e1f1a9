package playerimpl;

import android.os.RemoteException;

// Stand-in for the YouTube Android Player API's unchecked wrapper of a player service failure.
public final class PlayerException extends RuntimeException {
    public PlayerException(RemoteException cause) {
        super(cause);
    }
}
