package app.feed.ui;

import android.os.Bundle;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.entrylist.CompactEntryAdapter;
import model.Entry;

/**
 * The compact entry list (the entry layout preference's other values).
 */
public class ArticleFragmentFactory extends EntryListFragment implements CompactEntryAdapter.ItemListener {
    public static final int DEFAULT_POSITION = 0;
    public CompactEntryAdapter adapter;

    public ArticleFragmentFactory() {
        super(4);
    }

    public static ArticleFragmentFactory newInstance(Bundle args) {
        ArticleFragmentFactory fragment = new ArticleFragmentFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AsyncPagedListDiffer<Entry> bindList(RecyclerView list) {
        adapter = new CompactEntryAdapter(requireContext(), this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return adapter.differ;
    }

    /** Rows and entries are one to one. */
    public int toAdapterPosition(int entryPosition) {
        return entryPosition;
    }
}
