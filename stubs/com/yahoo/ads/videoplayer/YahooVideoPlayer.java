// Stand-in for the Yahoo Mobile SDK's YahooVideoPlayer (com.yahoo.ads.videoplayer): a MediaPlayer
// and the listeners (held weakly, minified d) that its events fan out to.
package com.yahoo.ads.videoplayer;

import android.media.MediaPlayer;

import com.yahoo.ads.k0_2;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class YahooVideoPlayer implements k0_2 {
    public final Set<WeakReference<k0_2.a_2>> d = new CopyOnWriteArraySet<>();
    public final MediaPlayer i;
    public float volume = 1f;

    public YahooVideoPlayer(MediaPlayer mediaPlayer) {
        this.i = mediaPlayer;
    }

    @Override
    public int getDuration() {
        return i.getDuration();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void replay() {
        i.seekTo(0);
        i.start();
    }

    /** The player's own seek listener. */
    public static class e implements MediaPlayer.OnSeekCompleteListener {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
        }
    }
}
