package app.dispatch;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.AppPrefs;
import app.feed.ui.CompactEntriesFragment;
import app.feed.ui.CategoryFragment;
import app.feed.ui.EntryDetailFragment;
import app.feed.ui.EntriesFragment;
import app.feed.ui.EntryTabsFragment;
import callbacks.SdkInitCallback;
import feed.reader.app.MyApplication;
import model.Category;
import model.Entry;

/**
 * The app's runnables, one for each kind. kind 29: EntryTabsFragment's tabs, one page
 * per category, built from the categories loaded off the main thread. kind 25 (off the main
 * thread): a related entry opened in the browser is marked read. kind 27: the related entries of
 * an EntryDetailFragment into its list. kind 28: the entry pager's pages, opened at its entry.
 */
public final class TargetValueRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public TargetValueRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 29: {
                EntryTabsFragment fragment = ((EntryTabsFragment.FragmentRef) target).ref.get();
                if (fragment == null || !fragment.isAdded() || fragment.viewPager == null || value == null) {
                    return;
                }
                // The same rule as FeedTabFragment: large and grid use EntriesFragment.
                String layoutType = AppPrefs.getEntryLayoutType(fragment.requireContext());
                boolean compact = !"layout_type_large".equals(layoutType) && !"layout_type_grid".equals(layoutType);
                EntryTabsFragment.TabPagerAdapter adapter = new EntryTabsFragment.TabPagerAdapter(fragment);
                ArrayList<String> titles = new ArrayList<>();
                for (Category category : (List<Category>) value) {
                    Bundle args = new Bundle();
                    args.putBoolean("is_category", true);
                    args.putInt("cat_id", category.id);
                    args.putString("cat_title", category.title);
                    Fragment page = compact ? CompactEntriesFragment.newInstance(args) : EntriesFragment.newInstance(args);
                    adapter.addFragment(page);
                    titles.add(category.title);
                }
                fragment.viewPager.setAdapter(adapter);
                new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new SdkInitCallback(titles, 22)).attach();
                fragment.viewPager.setCurrentItem(EntryTabsFragment.INITIAL_TAB, false);
                return;
            }
            case 21:
                // The VAST companion image gets the bitmap fetched off the main thread (TaskRunnable 17).
                ((android.widget.ImageView) target).setImageBitmap(((ad.util.HttpClient.HttpResponse) value).bitmap);
                return;
            case 25: {
                // A related entry opened in the browser counts as read.
                EntryDetailFragment fragment = (EntryDetailFragment) target;
                ((MyApplication) fragment.requireContext().getApplicationContext()).getAppComponent().database
                        .entryDao().markRead(Collections.singletonList(((Entry) value).url));
                return;
            }
            case 27: {
                EntryDetailFragment fragment = ((EntryDetailFragment.RelatedEntriesLoader) target).fragmentRef.get();
                if (fragment == null || !fragment.isAdded() || fragment.relatedAdapter == null) {
                    return;
                }
                fragment.relatedAdapter.entries = (List<Entry>) value;
                fragment.relatedAdapter.notifyDataSetChanged();
                return;
            }
            case 28: {
                CategoryFragment.LoadIdsTask task = (CategoryFragment.LoadIdsTask) target;
                CategoryFragment fragment = task.fragmentRef.get();
                if (fragment == null || !fragment.isAdded() || fragment.viewPager == null || value == null) {
                    return;
                }
                int[] ids = (int[]) value;
                fragment.viewPager.setAdapter(new CategoryFragment.EntryPagerAdapter(fragment, ids));
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == task.bundle.getInt("entry_id")) fragment.viewPager.setCurrentItem(i, false);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
