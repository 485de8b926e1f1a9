/*
 * Loads the YouTube video modules from the database on a background thread, then, on the UI
 * thread, turns them into a pager with one tab and one ModuleVideosFragment page per module. The
 * kind-5 pref listener is kept for the fragment's whole life, and loadVideos rebuilds the adapter
 * and tab titles from the freshly read list.
 */
package app.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.simulizitamutz.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import ads.AppPrefs;
import app.common.MultiScreenPrefListener;
import app.youtube.ui.ModuleVideosFragment;
import model.VideoModule;
import feed.reader.app.db.AppDatabase;

/**
 * The video modules (the YouTube rows of the video_module table), one tab each with its list; new
 * module JSON (module_video_json_version) rebuilds them.
 */
public class VideoFragment extends Fragment {
    /**
     * Registered in onCreate and removed in onDestroy, so it outlives each view the fragment
     * creates.
     */
    public final MultiScreenPrefListener modulesListener = new MultiScreenPrefListener(this, 5);
    public ViewPager2 viewPager;
    public TabLayout tabs;
    /**
     * Read by the pager adapter and the tab titles. It starts empty, so there are no pages until
     * the first load is posted.
     */
    public List<VideoModule> modules = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.registerPrefListener(requireContext(), modulesListener);
    }

    @Override
    public void onDestroy() {
        AppPrefs.unregisterPrefListener(requireContext(), modulesListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
        viewPager = view.findViewById(R.id.viewPager2);
        tabs = view.findViewById(R.id.tabs);
        loadVideos();
        return view;
    }

    /** Reads the modules again and rebuilds the tabs. */
    @SuppressWarnings("unchecked")
    public void loadVideos() {
        // Each call gets its own single-thread executor, so the database read never runs on the UI
        // thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<VideoModule> loaded = AppDatabase.getInstance().moduleVideoDao().getYoutubeModules();
            // Posting to the pager runs the rest on the UI thread. The isAdded check drops a
            // result that arrives after the fragment has been detached.
            viewPager.post(() -> {
                if (!isAdded()) {
                    return;
                }
                // Assigned before the adapter is set, because createFragment, getItemCount and the
                // tab labels all read this field.
                modules = loaded;
                viewPager.setAdapter(new FragmentStateAdapter(this) {
                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        // The position doubles as the module index, which the page uses as its key
                        // for next-page tokens. A nonzero isChannel picks the channel request over
                        // the playlist one.
                        return ModuleVideosFragment.newInstance(modules.get(position).url, position, modules.get(position).isChannel != 0);
                    }

                    @Override
                    public int getItemCount() {
                        return modules.size();
                    }
                });
                // A new mediator is attached for the new adapter, so the tab titles follow the
                // module order in the reloaded list.
                new TabLayoutMediator(tabs, viewPager, (tab, position) -> tab.setText(modules.get(position).title)).attach();
            });
        });
    }
}
