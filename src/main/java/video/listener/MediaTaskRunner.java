/*
 * Runs one of three unrelated tasks chosen by kind, reading target and code differently in each
 * branch: a player with a delay, an ad session with a state number, or a Context with an item
 * index. The runtime type of target must match the cast in its branch.
 */
package video.listener;

import android.content.Context;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import feed.reader.app.MyApplication;

import util.MainThreadExecutor;

import app.feed.ui.CategoryFragment;
import app.nativeads.OmsdkEventRunnable;
import app.nativeads.VideoAdSession;
import app.nativeads.VideoProgressRunnable;
import core.AppComponent;

import java.lang.ref.WeakReference;
import java.util.Collections;

public final class MediaTaskRunner implements Runnable{
    public final int kind;
    public final Object target;
    public final int code;

    public MediaTaskRunner(Object target,int code,int kind){
        this.kind=kind;
        this.target=target;
        this.code=code;
    }

    @Override
    public final void run(){
        switch(kind){
            case 0:{
                YahooVideoPlayer player=(YahooVideoPlayer)target;
                int delay=code;
                // Each live listener receives j with the code value and then onComplete, in that
                // order.
                for(WeakReference<k0_2.a_2> ref:player.d){
                    if(ref!=null){
                        k0_2.a_2 listener=ref.get();
                        if(listener!=null){
                            listener.j(delay);
                            listener.onComplete();
                        }
                    }
                }
                break;
            }
            case 1:{
                VideoAdSession session=(VideoAdSession)target;
                int state=code;
                k0_2 player=session.videoPlayer;
                // Volume falls back to -1 when the session has no player, and it is stored before
                // the state is checked, so it is refreshed even for states that post nothing.
                float volume=player!=null?player.getVolume():-1f;
                session.volume=volume;
                // State 1 posts VideoProgressRunnable kind 3, state 2 posts kind 4, and state 3
                // posts OmsdkEventRunnable kind 0; state 5, for example, only updates volume. The
                // work goes through MainThreadExecutor rather than running inline.
                if(state!=1){
                    if(state!=2){
                        if(state==3){
                            Runnable destroy=new OmsdkEventRunnable(session,0);
                            MainThreadExecutor.post(destroy);
                        }
                    }else{
                        Runnable stalled=new VideoProgressRunnable(session,4);
                        MainThreadExecutor.post(stalled);
                    }
                }else{
                    Runnable started=new VideoProgressRunnable(session,3);
                    MainThreadExecutor.post(started);
                }
                break;
            }
            default:{
                Context context=(Context)target;
                int index=code;
                int selectedPosition=CategoryFragment.selectedPosition;
                try{
                    // The cast to MyApplication sits inside the try, so a Context of another type
                    // is caught along with failures from getItem or saveItems.
                    AppComponent app=((MyApplication)context).getAppComponent();
                    app.saveItems(Collections.singletonList(app.getItem(index)));
                }catch(Exception e){
                    // вложенная ошибка проглочена
                }
                break;
            }
        }
    }
}
