/*
 * Runnable that carries one width and height pair and reports it to each live listener in the
 * player's weakly held list through onVideoSizeChanged.
 */
package video.listener;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import java.lang.ref.WeakReference;

public final class VideoSizeNotifier implements Runnable{
    public final YahooVideoPlayer player;
    public final int width;
    public final int height;

    public VideoSizeNotifier(YahooVideoPlayer player,int width,int height){
        this.player=player;
        this.width=width;
        this.height=height;
    }

    @Override
    public final void run(){
        YahooVideoPlayer player=this.player;
        int width=this.width;
        int height=this.height;
        // The dimensions are captured at construction, so a run reports the size from when it was
        // created, even if it executes later.
        for(WeakReference<k0_2.a_2> ref:player.d){
            if(ref!=null){
                k0_2.a_2 listener=ref.get();
                if(listener!=null){
                    listener.onVideoSizeChanged(width,height);
                }
            }
        }
    }
}
