/*
 * Runnable that sends one of three callbacks to every live listener held weakly in the player's d
 * collection, with kind choosing which. Kind 0 calls onError, kind 1 calls b, and any other value
 * calls e and then n with the player.
 */
package video.listener;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import java.lang.ref.WeakReference;

public final class ErrorNotifier implements Runnable{
    public final int kind;
    public final YahooVideoPlayer player;

    public ErrorNotifier(YahooVideoPlayer player,int kind){
        this.kind=kind;
        this.player=player;
    }

    @Override
    public final void run(){
        switch(kind){
            case 0:
                // Null slots and references whose listener has already been garbage collected are
                // skipped, so a dropped listener never stops delivery to the rest.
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
                            listener.b();
                        }
                    }
                }
                break;
            default:
                for(WeakReference<k0_2.a_2> ref:player.d){
                    if(ref!=null){
                        k0_2.a_2 listener=ref.get();
                        if(listener!=null){
                            // Both calls are made on one listener before moving to the next,
                            // rather than e for all listeners followed by n for all.
                            listener.e(player);
                            listener.n(player);
                        }
                    }
                }
                break;
        }
    }
}
