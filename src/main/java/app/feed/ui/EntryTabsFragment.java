/*
 * Hosts a TabLayout over a ViewPager2 and rebuilds its content in the background. onCreateView
 * inflates the layout and keeps both views. onViewCreated then does four things: it sets the tab
 * shadow from the theme, can raise the pager's swipe threshold, attaches the tab listener and
 * calls prefetch, which hands a DispatchRunnable to a fresh executor. The preference callback is
 * registered in onResume and unregistered in onDestroyView, where the tab listener is also
 * detached. TabPagerAdapter serves the pages as a plain list of fragments.
 */
package app.feed.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.simulizitamutz.app.R;

import ads.AppPrefs;
import ads.RemoteConfig;
import app.common.FragmentPrefListener;
import app.dispatch.DispatchRunnable;
import feed.reader.app.ui.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EntryTabsFragment extends Fragment {
    public static final int INITIAL_TAB;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * The same instance must be passed to register and unregister, so it is created once per
     * fragment and never replaced.
     */
    public final FragmentPrefListener refreshCallback = new FragmentPrefListener(this, 2);
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
        public final void onTabReselected(TabLayout.Tab tab) {
            // Only reselecting the current tab records a change through AppPrefs. Selecting or
            // unselecting a tab does nothing.
            AppPrefs.markTabChanged(EntryTabsFragment.this.requireContext());
        }

        @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
        public final void onTabSelected(TabLayout.Tab tab) {
        }

        @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
        public final void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    static {
        INITIAL_TAB = 0;
    }

    public static final class FragmentRef {

        /**
         * Holds the fragment weakly. prefetch reads it back once and skips all work if the
         * reference has been cleared.
         */
        public final WeakReference<EntryTabsFragment> ref;

        public FragmentRef(EntryTabsFragment entryTabsFragment) {
            this.ref = new WeakReference<>(entryTabsFragment);
        }
    }

    /**
     * Background work starts only while the fragment is added and not being removed. Each call
     * creates a new single-thread executor, shut down once its task is queued, and any exception
     * is swallowed.
     */
    public final void prefetch() {
        FragmentRef fragmentRef = new FragmentRef(this);
        try {
            EntryTabsFragment entryTabsFragment = fragmentRef.ref.get();
            if (entryTabsFragment != null) {
                if (entryTabsFragment.isAdded()) {
                    // Work is skipped when the fragment is detached or being removed, because
                    // requireContext-style calls would then fail.
                    if (!entryTabsFragment.isRemoving()) {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Executors.newFixedThreadPool(3);
                        new Handler(Looper.getMainLooper());
                        // The runnable receives both the weak wrapper and the fragment itself.
                        executor.execute(new DispatchRunnable(fragmentRef, entryTabsFragment, 27));
                        // shutdown still lets the already queued task run, then lets the thread
                        // end, so no executor outlives its single task.
                        executor.shutdown();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /** Loads the categories again and rebuilds the tabs (on global_refresh or a layout change). */
    public final void reload() {
        // Delegates to prefetch, so the same added/removing checks apply.
        prefetch();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Unregistering needs a context, so it runs before super.onDestroyView.
        AppPrefs.unregisterPrefListener(requireContext(), this.refreshCallback);
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
            // Clearing the field stops the destroyed view from being held. onViewCreated attaches
            // the listener to the next TabLayout.
            this.tabLayout = null;
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        boolean isLight = AppPrefs.getAppTheme(requireContext()).equals("LIGHT");
        View shadowView = view.findViewById(R.id.tabShadow);
        // 8 is View.GONE and 0 is View.VISIBLE. The shadow shows only when the theme string is
        // exactly "LIGHT", and any other value hides it.
        int visibility = 8;
        if (isLight) {
            visibility = 0;
        }
        shadowView.setVisibility(visibility);
        if (RemoteConfig.isReduceVpDragSensitivity()) {
            // Make horizontal swipes between tabs less sensitive by raising the inner RecyclerView's touch slop.
            try {
                Field declaredField = ViewPager2.class.getDeclaredField("mRecyclerView");
                declaredField.setAccessible(true);
                // Relies on viewPager having been set in onCreateView, which runs before
                // onViewCreated.
                RecyclerView recyclerView = (RecyclerView) declaredField.get(this.viewPager);
                Field declaredField2 = RecyclerView.class.getDeclaredField("mTouchSlop");
                declaredField2.setAccessible(true);
                // The slop is multiplied by 4: a threshold of 16 px becomes 64 px. If either field
                // is absent or not accessible, the exception is swallowed and the default slop
                // stays.
                declaredField2.set(recyclerView, Integer.valueOf(((Integer) declaredField2.get(recyclerView)).intValue() * 4));
            } catch (Exception e) {
            }
        }
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
        prefetch();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_entry_list, menu);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_tab_viewpager, viewGroup, false);
        this.viewPager = (ViewPager2) viewInflate.findViewById(R.id.viewPager2);
        this.tabLayout = (TabLayout) viewInflate.findViewById(R.id.tabs);
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Registered on every resume, so the callback reacts only while the fragment is resumed or
        // later.
        AppPrefs.registerPrefListener(requireContext(), this.refreshCallback);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).updateToolbar();
    }

    /**
     * Pages follow the order in which addFragment was called. createFragment indexes the list directly, so its
     * position must be within 0 to size - 1.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList fragments;

        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
            this.fragments = new ArrayList<>();
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public final Fragment createFragment(int position) {
            // The list holds ready-made fragment instances, and createFragment returns the stored
            // one rather than building a new one.
            return (Fragment) this.fragments.get(position);
        }

        @Override // androidx.viewpager2.adapter.FragmentStateAdapter
        public final int getItemCount() {
            return this.fragments.size();
        }

        public final void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }
    }
}
