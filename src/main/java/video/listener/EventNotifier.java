/*
 * Runnable that walks the player's weakly held listeners and invokes one callback on each, picked
 * by kind: 0 is onError, 1 is n with the player, 2 is m, and any other value is e with the player.
 * Each branch repeats the same loop and differs only in the call it makes.
 */
package video.listener;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import java.lang.ref.WeakReference;

public final class EventNotifier implements Runnable{
    public final int kind;
    public final YahooVideoPlayer player;

    public EventNotifier(YahooVideoPlayer player,int kind){
        this.kind=kind;
        this.player=player;
    }

    @Override
    public final void run(){
        switch(kind){
            case 0:
                // A slot can be null or hold a reference cleared by garbage collection, and both
                // are passed over silently.
                for(WeakReference<k0_2.a_2> ref:player.d){
                    if(ref!=null){
                        k0_2.a_2 listener=ref.get();
                        if(listener!=null){
                            listener.onError();
                        }
                    }
                }
                break;
            case 1:
                for(WeakReference<k0_2.a_2> ref:player.d){
                    if(ref!=null){
                        k0_2.a_2 listener=ref.get();
                        if(listener!=null){
                            listener.n(player);
                        }
                    }
                }
                break;
            case 2:
                for(WeakReference<k0_2.a_2> ref:player.d){
                    if(ref!=null){
                        k0_2.a_2 listener=ref.get();
                        if(listener!=null){
                            listener.m();
                        }
                    }
                }
                break;
            default:
                // Kind 3, and any other value outside 0 to 2 including negatives, ends here.
                for(WeakReference<k0_2.a_2> ref:player.d){
                    if(ref!=null){
                        k0_2.a_2 listener=ref.get();
                        if(listener!=null){
                            listener.e(player);
                        }
                    }
                }
                break;
        }
    }
}
