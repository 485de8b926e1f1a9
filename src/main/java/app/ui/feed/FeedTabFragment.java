/*
 * Shows one list of entries inside a ViewPager2 whose tab strip is always hidden. onCreateView
 * inflates the pager and tab views, and onViewCreated depends on both fields already being set.
 * onViewCreated then chooses a compact or full entries fragment from the saved layout preference
 * and passes it this fragment's own argument Bundle. It also sets the toolbar title and may reduce
 * how easily the pager starts a swipe. The theme preference listener is registered on every resume
 * and removed only when the view is destroyed.
 */
package app.ui.feed;

import ads.AppPrefs;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.simulizitamutz.app.R;

import feed.reader.app.ui.activities.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

import ads.RemoteConfig;

import app.common.MultiScreenPrefListener;

import app.feed.ui.CompactEntriesFragment;
import app.feed.ui.EntriesFragment;

import callbacks.SdkInitCallback;

public class FeedTabFragment extends Fragment {

    /**
     * The same instance is passed to both register and unregister, so the removal can find the
     * listener it added.
     */
    public final MultiScreenPrefListener themeListener = new MultiScreenPrefListener(this, 4);
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public HostCallback hostCallback;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement HostCallback, the failed cast is swallowed and the
            // field stays null.
            hostCallback = (HostCallback) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the two options-menu methods below are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
        viewPager   = view.findViewById(R.id.viewPager2);
        tabLayout   = view.findViewById(R.id.tabs);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the exact value LIGHT shows the tab shadow; every other theme value hides it.
        final boolean isLightTheme = AppPrefs.getAppTheme(requireContext()).equals("LIGHT");
        view.findViewById(R.id.tabShadow).setVisibility(isLightTheme ? View.VISIBLE : View.GONE);

        final ArrayList<String> titles = new ArrayList<>();
        final TabsAdapter tabsAdapter = new TabsAdapter(this);
        final Bundle entryArgs = requireArguments();
        // A missing key reads as false, so the screen is treated as a feed rather than a category.
        final boolean isCategory = entryArgs.getBoolean("is_category");

        if (isCategory) {
            // This writes into the same Bundle that is passed to the entries fragment below, so a
            // category fragment sees is_refresh_category as true.
            entryArgs.putBoolean("is_refresh_category", true);
        }

        // Large and grid layouts use their own entries fragment
        final String entryLayoutType = AppPrefs.getEntryLayoutType(requireContext());
        // A null or any other layout value selects CompactEntriesFragment.
        final Fragment fragment = !"layout_type_large".equals(entryLayoutType) && !"layout_type_grid".equals(entryLayoutType) ?
                CompactEntriesFragment.newInstance(entryArgs) : EntriesFragment.newInstance(entryArgs);
        // This is the only add, so the adapter always holds exactly one page.
        tabsAdapter.fragments.add(fragment);

        String tabTitle      = "";
        // getInt returns 0 when the key is absent, so only an explicit position of 2 selects the
        // bookmarks title.
        boolean isBookmarked = Objects.equals(entryArgs.getInt("position"), 2);

        if (isBookmarked) {
            tabTitle = getString(R.string.title_bookmarks);
        } else {
            final String titleArg = isCategory ? "cat_title" : "feed_title";
            // A missing title falls back to an empty string, which skips both the tab title and
            // the toolbar update below.
            final String passed   = entryArgs.getString(titleArg, "");
            tabTitle = passed;
        }

        if (!TextUtils.isEmpty(tabTitle)) {
            titles.add(tabTitle);
            ((MainActivity) requireActivity()).setToolbarTitle(tabTitle, "");
        }

        viewPager.setAdapter(tabsAdapter);
        if (!titles.isEmpty()) {
            // The mediator is attached only when a title exists; titles then holds exactly one
            // entry, matching the single page.
            new TabLayoutMediator(tabLayout, viewPager, new SdkInitCallback(titles, 22)).attach();
        }

        // The tab bar is always hidden.
        tabLayout.setVisibility(View.GONE);

        if (RemoteConfig.isReduceVpDragSensitivity()) {
            // Enlarge the touch slop of the pager's inner RecyclerView to make swiping less sensitive
            try {
                // This reads private fields of ViewPager2 and RecyclerView. If either field is
                // missing or inaccessible, the catch below keeps the default sensitivity.
                Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
                recyclerViewField.setAccessible(true);
                RecyclerView
                        recyclerView = (RecyclerView) recyclerViewField
                        .get(viewPager);
                Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
                touchSlopField.setAccessible(true);
                int touchSlop = (int) touchSlopField.get(recyclerView);
                // The slop is how far a finger must move before a drag starts. Multiplying it by 4
                // means a slop of 8 px becomes 32 px, so small sideways motions no longer flip the
                // page.
                touchSlopField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) requireActivity()).onFragmentStarted();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on every resume but removed only in onDestroyView.
        AppPrefs.registerPrefListener(requireContext(), themeListener);
    }

    @Override
    public void onDestroyView() {
        AppPrefs.unregisterPrefListener(requireContext(), themeListener);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_entry_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_toggle_layout);
        if (menuItem != null) {
            // The layout toggle from the shared menu is hidden on this screen. The null check
            // covers a menu that has no such item.
            menuItem.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    public interface HostCallback {
        /**
         * Stored from the host context in onAttach when the cast succeeds.
         */
        void refresh();
    }

    public static final class TabsAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public TabsAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance instead of building a new one, so position must be below
            // the list size.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }


}
