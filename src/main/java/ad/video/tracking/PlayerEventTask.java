/*
 * Runnable with five branches chosen by kind; each branch casts target to the type it needs and
 * uses value as its argument. Kind 0 shows a countdown view with value as its text. Kind 1 passes
 * value to every live, weakly held listener of a YahooVideoPlayer. Kinds 2 and 3 look up an item
 * by value, then save and publish it through the app component. Any other kind updates an item by
 * value through the database. The caller must pair kind with the matching target type, or the cast
 * throws ClassCastException.
 */
package ad.video.tracking;

import android.view.View;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.videoplayer.YahooVideoPlayer;

import viewmodel.FeedListViewModel;
import app.feed.ui.CompactEntriesFragment;
import app.feed.ui.EntriesFragment;
import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import core.AppComponent;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A deferred task whose action depends on its type.
 */
public final class PlayerEventTask implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public PlayerEventTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VastVideoView videoView = (VastVideoView) target;
                int effectiveRemainingTime = value;
                View view = videoView.countdownView;
                if (view != null) {
                    // Replaces any click listener on the countdown view with the shared
                    // UnclickableRegionListener instance.
                    view.setOnClickListener(UnclickableRegionListener.INSTANCE);
                }
                videoView.countdownView.setVisibility(View.VISIBLE);
                videoView.countdownView.setText(String.valueOf(effectiveRemainingTime));
                break;
            }
            case 1: {
                YahooVideoPlayer player = (YahooVideoPlayer) target;
                int remainingTime = value;
                // Entries whose reference is null, or whose listener has been collected, are
                // skipped, so stale weak references do not stop the walk.
                Iterator<WeakReference<k0_2.a_2>> iterator = player.d.iterator();

                while (iterator.hasNext()) {
                    WeakReference<k0_2.a_2> reference = iterator.next();

                    if (reference != null) {
                        k0_2.a_2 listener = reference.get();

                        if (listener != null) {
                            listener.j(remainingTime);
                        }
                    }
                }
                break;
            }
            case 2: {
                EntriesFragment fragment = (EntriesFragment) target;
                int action = value;
                // Any exception from the lookup, save or publish is swallowed, so a failure raises
                // nothing to whoever posted the task.
                try {
                    AppComponent component = ((MyApplication) fragment.requireActivity().getApplicationContext()).getAppComponent();
                    List items = Collections.singletonList(component.getItem(action));
                    component.saveItems(items);
                    component.publishItems(items);
                } catch (Exception e) {
                }
                break;
            }
            case 3: {
                CompactEntriesFragment fragment = (CompactEntriesFragment) target;
                int action = value;
                // Same steps as kind 2, but reached through a CompactEntriesFragment.
                try {
                    AppComponent component = ((MyApplication) fragment.requireActivity().getApplicationContext()).getAppComponent();
                    List items = Collections.singletonList(component.getItem(action));
                    component.saveItems(items);
                    component.publishItems(items);
                } catch (Exception e) {
                }
                break;
            }

            // Every kind other than 0 to 3 lands here, so target must be a FeedListViewModel;
            // database exceptions are swallowed.
            default:
                FeedListViewModel holder = (FeedListViewModel) target;
                int action = value;
                try {
                    ((AppDatabase) holder.appComponent.database).itemDao().updateItem(action);
                } catch (Exception e) {
                }
                break;

        }
    }
}
