/*
 * Shows entries as swipeable pages of a ViewPager2. onViewCreated reads the activity's bundle, has
 * a LoadIdsTask fetch the entry ids on a new single-thread executor, and posts a
 * TargetValueRunnable holding the task and the ids back to the UI thread. EntryPagerAdapter builds
 * each page from one id. The task's constructor takes the database from the application on the
 * calling thread, while the fragment is attached.
 */
package app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.TargetValueRunnable;
import com.simulizitamutz.app.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;

/**
 * The entry pager: one EntryDetailFragment page per entry of the category ("is_category",
 * "cat_id") or feed ("feed_id") of the activity's "i_bundle", opened at its "entry_id".
 */
public class CategoryFragment extends Fragment {
    public static int selectedPosition;
    public ViewPager2 viewPager;

    /** The ids of the pages, in the order of the entry lists (newest first). */
    public static final class LoadIdsTask {
        /**
         * A weak reference, so the pending background load does not keep the fragment from being
         * collected.
         */
        public final WeakReference<CategoryFragment> fragmentRef;
        public final AppDatabase database;
        public final Bundle bundle;

        public LoadIdsTask(CategoryFragment fragment, Bundle bundle) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.database = ((MyApplication) fragment.requireContext().getApplicationContext()).getAppComponent().database;
            this.bundle = bundle;
        }

        public int[] loadIds() {
            // A missing "is_category" reads as false and a missing id as 0, so a bundle without
            // these keys loads the ids of feed 0.
            return bundle.getBoolean("is_category")
                    ? database.entryDao().getIdsByCategory(bundle.getInt("cat_id"))
                    : database.entryDao().getIdsByFeed(bundle.getInt("feed_id"));
        }
    }

    public static final class EntryPagerAdapter extends FragmentStateAdapter {
        public final int[] ids;

        public EntryPagerAdapter(Fragment fragment, int[] ids) {
            super(fragment);
            this.ids = ids;
        }

        @Override
        public Fragment createFragment(int position) {
            EntryDetailFragment page = new EntryDetailFragment();
            Bundle args = new Bundle();
            args.putInt("entry_id", ids[position]);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getItemCount() {
            return ids.length;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_pager, container, false);
        viewPager = view.findViewById(R.id.viewPager2);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = requireActivity().getIntent().getBundleExtra("i_bundle");
        // Without "i_bundle" nothing is loaded and the pager stays as inflated.
        if (bundle == null) return;
        final LoadIdsTask task = new LoadIdsTask(this, bundle);
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                int[] ids = task.loadIds();
                // Checked on the background thread before posting, so nothing is posted once the
                // fragment is detached or the activity is finishing. Any exception from the load
                // or these calls is caught and dropped.
                if (isAdded() && !requireActivity().isFinishing()) {
                    requireActivity().runOnUiThread(new TargetValueRunnable(task, ids, 28));
                }
            } catch (Exception ignored) {
            }
        });
    }
}
