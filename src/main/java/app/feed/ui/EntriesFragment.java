/*
 * Shows entries either as large cards in one column or as a grid, picked from the entry layout
 * preference each time bindList runs. The base class pages entries through the differ that
 * bindList returns, and getEntry reads rows from that same differ, so it relies on bindList having
 * set the adapter.
 */
package app.feed.ui;

import android.os.Bundle;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.AppPrefs;
import app.ui.entrylist.EntryAdapter;
import model.Entry;

/**
 * The large and grid entry lists (the entry layout preference's values layout_type_large and
 * layout_type_grid).
 */
public class EntriesFragment extends EntryListFragment implements EntryAdapter.ItemListener {
    public EntryAdapter adapter;

    public EntriesFragment() {
        super(3);
    }

    public static EntriesFragment newInstance(Bundle args) {
        EntriesFragment fragment = new EntriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AsyncPagedListDiffer<Entry> bindList(RecyclerView list) {
        // Any stored value other than exactly layout_type_grid, null included, gives the large
        // single-column layout.
        boolean grid = "layout_type_grid".equals(AppPrefs.getEntryLayoutType(requireContext()));
        adapter = new EntryAdapter(requireContext(), grid ? R.layout.list_item_entry_grid : R.layout.list_item_entry_large, this);
        // A grid has 3 columns on a tablet and 2 elsewhere.
        list.setLayoutManager(grid ? new GridLayoutManager(requireContext(), ActivityHelper.isTablet(requireContext()) ? 3 : 2)
                : new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return adapter.differ;
    }

    public Entry getEntry(int position) {
        // Positions outside 0 to itemCount-1, such as -1 or the item count itself, return null and
        // never reach the differ.
        return position >= 0 && position < adapter.getItemCount() ? adapter.differ.getItem(position) : null;
    }
}
