/*
 * Checks that the notifier tasks built on a YahooVideoPlayer deliver each player event to every
 * listener held in its list d. Each task takes the player and one to three ints and is run
 * synchronously, so the two recorders must end up with the same fourteen calls in run order.
 * Twelve runs yield fourteen calls, so some tasks make more than one listener call. The sizes and
 * positions in the expected list come from the ints passed in, for example 640, 360 and 1200.
 */
package video.listener;

import static org.junit.Assert.assertEquals;

import android.media.MediaPlayer;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import ad.video.tracking.PlayerEventTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListenerFanOutTest {

    /**
     * Records every callback as a string, so the order can be compared as a list. The short-named
     * callbacks are recorded under their own names.
     */
    static final class Recorder implements k0_2.a_2 {
        final List<String> calls = new ArrayList<>();

        @Override public void onError() { calls.add("error"); }
        @Override public void onPaused() { calls.add("paused"); }
        @Override public void onClick() { calls.add("click"); }
        @Override public void onVideoSizeChanged(int width, int height) { calls.add("size " + width + "x" + height); }
        @Override public void b() { calls.add("b"); }
        @Override public void d(k0_2 player) { calls.add("d"); }
        @Override public void e(k0_2 player) { calls.add("e"); }
        @Override public void m() { calls.add("m"); }
        @Override public void n(k0_2 player) { calls.add("n"); }
        @Override public void j(int position) { calls.add("progress " + position); }
        @Override public void onComplete() { calls.add("complete"); }
    }

    @Test
    public void eachPlayerEventReachesEveryLiveListenerOnce() {
        YahooVideoPlayer player = new YahooVideoPlayer(new MediaPlayer());
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        player.d.add(new WeakReference<>(first));
        // A reference that is already empty sits between the two listeners. Delivery must skip it
        // and still reach second, or second's list would differ.
        player.d.add(new WeakReference<>(null));
        player.d.add(new WeakReference<>(second));

        new PlaybackNotifier(player, 0).run();
        new PlaybackNotifier(player, 1).run();
        new PlaybackNotifier(player, 2).run();
        new EventNotifier(player, 1).run();
        new EventNotifier(player, 2).run();
        new EventNotifier(player, 3).run();
        new ErrorNotifier(player, 1).run();
        new ErrorNotifier(player, 2).run();
        new VideoSizeNotifier(player, 640, 360).run();
        new ErrorNotifier(player, 0).run();
        new PlayerEventTask(player, 1200, 1).run();
        new MediaTaskRunner(player, 3000, 0).run();

        List<String> expected = List.of("paused", "d", "click", "n", "m", "e", "b", "e", "n", "size 640x360", "error",
                "progress 1200", "progress 3000", "complete");
        // Both recorders must match the same list, which shows the empty reference was skipped and
        // that no listener got a call twice.
        assertEquals(expected, first.calls);
        assertEquals(expected, second.calls);
    }
}
