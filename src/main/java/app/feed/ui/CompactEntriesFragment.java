package app.feed.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clockbyte.admobadapter.AdmobRecyclerAdapterWrapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.simulizitamutz.app.R;

import ads.RemoteConfig;
import app.ui.entrylist.CompactEntryAdapter;
import model.Entry;

/**
 * The compact entry list (the entry layout preference's other values). With native ads on
 * (remote config show_native_entry_grid, no subscription) an AdMob native ad row follows the
 * first NATIVE_FIRST entries and then every NATIVE_BETWEEN entries, NATIVE_LIMIT ads at most.
 */
public class CompactEntriesFragment extends EntryListFragment implements CompactEntryAdapter.ItemListener {
    public static final int DEFAULT_POSITION = 0;
    public static final int NATIVE_FIRST = 3, NATIVE_BETWEEN = 10, NATIVE_LIMIT = 3;
    public CompactEntryAdapter adapter;
    public AdmobRecyclerAdapterWrapper nativeAdapter;

    public CompactEntriesFragment() {
        super(4);
    }

    public static CompactEntriesFragment newInstance(Bundle args) {
        CompactEntriesFragment fragment = new CompactEntriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AsyncPagedListDiffer<Entry> bindList(RecyclerView list) {
        adapter = new CompactEntryAdapter(requireContext(), this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (RemoteConfig.isShowNativeEntryGrid(requireContext())) {
            nativeAdapter = new AdmobRecyclerAdapterWrapper(requireContext(), RemoteConfig.getAdmobNativeId(), adapter,
                    new NativeAdListener(this), R.layout.list_item_native_ad, NATIVE_FIRST, NATIVE_BETWEEN, NATIVE_LIMIT);
            list.setAdapter(nativeAdapter);
        } else {
            list.setAdapter(adapter);
        }
        return adapter.differ;
    }

    /** Fills a native ad row with the ad's headline and body. */
    public static void bindNativeAd(CompactEntriesFragment fragment, NativeAdView view, NativeAd nativeAd) {
        TextView headline = view.findViewById(R.id.native_ad_headline);
        TextView body = view.findViewById(R.id.native_ad_body);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        view.setHeadlineView(headline);
        view.setBodyView(body);
        view.setNativeAd(nativeAd);
    }

    @Override
    public int getEntryPosition(int adapterPosition) {
        return nativeAdapter == null ? adapterPosition : nativeAdapter.getOriginalContentPosition(adapterPosition);
    }

    /** Rows and entries are one to one unless native ad rows come between them. */
    public int toAdapterPosition(int entryPosition) {
        return nativeAdapter == null ? entryPosition : nativeAdapter.getAdapterPosition(entryPosition);
    }
}
