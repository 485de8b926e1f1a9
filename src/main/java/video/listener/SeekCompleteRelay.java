/*
 * Once a seek finishes, hands seek-complete handling on the player's i over to the listener
 * captured at construction.
 */
package video.listener;

import android.media.MediaPlayer;

import com.yahoo.ads.videoplayer.YahooVideoPlayer;

public final class SeekCompleteRelay implements MediaPlayer.OnSeekCompleteListener{
    public final YahooVideoPlayer player;
    public final YahooVideoPlayer.e listener;

    public SeekCompleteRelay(YahooVideoPlayer player,YahooVideoPlayer.e listener){
        this.player=player;
        this.listener=listener;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer){
        YahooVideoPlayer player=this.player;
        YahooVideoPlayer.e listener=this.listener;
        // The mediaPlayer argument is not read, and the listener is always set on player.i,
        // whichever player raised the event.
        player.i.setOnSeekCompleteListener(listener);
    }
}
