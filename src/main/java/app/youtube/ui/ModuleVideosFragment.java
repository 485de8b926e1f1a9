/*
 * Shows one module's videos as a paged list. A DataSource.Factory makes a new PlaylistSource each
 * time the current one is invalidated. Each source fetches YouTube pages on the fragment's single
 * fetch thread, toggling the swipe spinner around each request. It stamps every video with a
 * running id and the source's revision, and stores the next-page token under the module index. The
 * built PagedList is observed through FeedCallback kind 3, and openVideo consumes the pending
 * videoBundle when the player is opened.
 */
package app.youtube.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkManager;

import com.simulizitamutz.app.R;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ads.ActivityHelper;
import ads.AppPrefs;
import app.feed.ui.FeedCallback;
import app.callbacks.CallbackDispatcher;
import app.common.FragmentPrefListener;
import app.youtube.list.YoutubeVideoAdapter;
import feed.reader.app.api.youtube.YoutubeApi;
import model.PlaylistVideo;

/**
 * The videos of one video module (its playlist or, for a channel module ("module_is_channel"), its
 * channel: argument "module_url"), a page at a time; each
 * page's next page token is kept under the module's index ("module_index"). Pulling down loads the
 * list again; so does the end of the app's one-time sync ("one_time" work), whose run shows the
 * spinner (CallbackDispatcher kind 19).
 */
public class ModuleVideosFragment extends Fragment implements YoutubeVideoAdapter.OnVideoClickListener {
    public static final String TAG = ModuleVideosFragment.class.getSimpleName();
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public YoutubeVideoAdapter adapter;
    /** The clicked video's bundle: it opens at once, or when the interstitial shown first closes. */
    public Bundle videoBundle;
    /** Waited on by FragmentPrefListener's list kind; nothing in the code sets it. */
    public PlaylistVideo pendingItem;
    /** Toolbar taps scroll to the top; an interstitial's close opens the waiting video. */
    public final FragmentPrefListener prefListener = new FragmentPrefListener(this, 3);
    /**
     * With one thread, the loads of a source run one after another, so count rises in page order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The newest source the factory made. A pull-down invalidates exactly this one.
     */
    public DataSource<String, PlaylistVideo> source;
    /**
     * Bumped on every create. The first source stamps its videos with 1, the source after one
     * refresh with 2, and so on.
     */
    public int revision;

    public static ModuleVideosFragment newInstance(String moduleUrl, int moduleIndex, boolean isChannel) {
        ModuleVideosFragment fragment = new ModuleVideosFragment();
        Bundle args = new Bundle();
        args.putString("module_url", moduleUrl);
        args.putInt("module_index", moduleIndex);
        args.putBoolean("module_is_channel", isChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view_list);
        adapter = new YoutubeVideoAdapter(requireContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Invalidating the source makes the LivePagedListBuilder call the factory again and reload
        // from the first page.
        swipeRefreshLayout.setOnRefreshListener(() -> source.invalidate());
        // Observed with the view's lifecycle, so sync updates stop reaching the fragment once its
        // view is gone.
        WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData("one_time").observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 19));
        DataSource.Factory<String, PlaylistVideo> factory = new DataSource.Factory<String, PlaylistVideo>() {
            @NonNull
            @Override
            public DataSource<String, PlaylistVideo> create() {
                revision++;
                // The arguments are read again on each create, so every refresh queries the same
                // module and index.
                source = new PlaylistSource(requireArguments().getString("module_url"), requireArguments().getInt("module_index"), revision);
                return source;
            }
        };
        // 20 is only the PagedList's page size hint. PlaylistSource never passes a size to the
        // API, so each page holds whatever the request returns.
        new LivePagedListBuilder<>(factory, 20).setFetchExecutor(executor).build().observe(getViewLifecycleOwner(), new FeedCallback(this, 3));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just its view's, and removed in onDestroy.
        AppPrefs.registerPrefListener(requireContext(), prefListener);
    }

    @Override
    public void onDestroy() {
        AppPrefs.unregisterPrefListener(requireContext(), prefListener);
        super.onDestroy();
    }

    /** The adapter position of a row; the list has no other rows. */
    public int getItemPosition(int position) {
        // Identity mapping: adapter position 3 is item 3.
        return position;
    }

    public void openVideo(Bundle bundle) {
        // Cleared before opening, so the waiting video is used up and a later interstitial close
        // has no bundle left to reopen.
        videoBundle = null;
        ActivityHelper.openYoutubePlayer(requireActivity(), bundle);
    }

    public final class PlaylistSource extends PageKeyedDataSource<String, PlaylistVideo> {
        /**
         * Holds module_url, which is sent as a channel id instead when module_is_channel is set.
         */
        public final String playlistId;
        public final int index;
        public final int revision;
        /**
         * Starts at 0 for each new source. A first page of 20 videos gets ids 0–19 and the next
         * page continues at 20.
         */
        public int count;

        public PlaylistSource(String playlistId, int index, int revision) {
            this.playlistId = playlistId;
            this.index = index;
            this.revision = revision;
        }

        private YoutubeApi.Page<PlaylistVideo> load(String pageToken) {
            // Loads run on the fetch thread, so both spinner changes are posted to the view's UI
            // thread.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            YoutubeApi.Page<PlaylistVideo> page;
            try {
                page = requireArguments().getBoolean("module_is_channel") ? YoutubeApi.channel(playlistId, pageToken) : YoutubeApi.playlist(playlistId, pageToken);
            } catch (IOException e) {
                page = new YoutubeApi.Page<>();
            }
            for (PlaylistVideo video : page.videos) {
                video.id = count++;
                video.revision = revision;
            }
            // Overwritten on every load, so the stored token is always that of the latest page
            // loaded for this module index.
            AppPrefs.setYoutubeNextPageTokenAt(requireContext(), index, page.nextPageToken);
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
            return page;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull LoadInitialCallback<String, PlaylistVideo> callback) {
            YoutubeApi.Page<PlaylistVideo> page = load(null);
            // The previous key is null, so nothing is loaded before the first page. A null next
            // token ends loading at the tail.
            callback.onResult(page.videos, null, page.nextPageToken);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, PlaylistVideo> callback) {
            // Earlier pages are never loaded; the list only grows at its end.
            callback.onResult(Collections.emptyList(), null);
        }

        @Override
        public void loadAfter(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, PlaylistVideo> callback) {
            // params.key is the next-page token that the previous page returned.
            YoutubeApi.Page<PlaylistVideo> page = load(params.key);
            callback.onResult(page.videos, page.nextPageToken);
        }
    }
}
