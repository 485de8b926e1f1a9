// Stand-in for admobadapter's RecyclerView wrapper for AdMob native ads (admobadapter is not
// served): shows the wrapped adapter's rows with a native ad row after the first firstAdIndex rows
// and then after every noOfDataBetweenAds rows, up to limitOfAds ads; a slot shows only once an ad
// has loaded (AdLoader: no fill unless a test set MobileAds.setFill).
package com.clockbyte.admobadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import r3.h_2;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AdmobRecyclerAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public static final int VIEW_TYPE_AD = Integer.MIN_VALUE;
	private final RecyclerView.Adapter adapter;
	private final h_2 layoutContext;
	private final int adLayoutId;
	private final int firstAdIndex;
	private final int noOfDataBetweenAds;
	private final List<NativeAd> ads = new ArrayList<>();

	public AdmobRecyclerAdapterWrapper(Context context, String adUnitId, RecyclerView.Adapter<?> adapter, h_2 layoutContext,
			int adLayoutId, int firstAdIndex, int noOfDataBetweenAds, int limitOfAds) {
		this.adapter = adapter;
		this.layoutContext = layoutContext;
		this.adLayoutId = adLayoutId;
		this.firstAdIndex = firstAdIndex;
		this.noOfDataBetweenAds = noOfDataBetweenAds;
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			public void onChanged() {
				notifyDataSetChanged();
			}

			public void onItemRangeChanged(int start, int count) {
				notifyDataSetChanged();
			}

			public void onItemRangeInserted(int start, int count) {
				notifyDataSetChanged();
			}

			public void onItemRangeRemoved(int start, int count) {
				notifyDataSetChanged();
			}

			public void onItemRangeMoved(int from, int to, int count) {
				notifyDataSetChanged();
			}
		});
		AdLoader loader = new AdLoader.Builder(context, adUnitId).forNativeAd(ad -> {
			ads.add(ad);
			notifyDataSetChanged();
		}).build();
		for (int i = 0; i < limitOfAds; i++) {
			loader.loadAd(new AdRequest.Builder().build());
		}
	}

	/** The ads shown: one per loaded ad whose slot the wrapped rows reach. */
	private int adsShown() {
		int rows = adapter.getItemCount();
		int slots = rows < firstAdIndex ? 0 : (rows - firstAdIndex) / noOfDataBetweenAds + 1;
		return Math.min(slots, ads.size());
	}

	/** The ad index shown at an adapter position, or -1 for a wrapped row. */
	private int adAt(int position) {
		int offset = position - firstAdIndex;
		if (offset < 0 || offset % (noOfDataBetweenAds + 1) != 0) {
			return -1;
		}
		int index = offset / (noOfDataBetweenAds + 1);
		return index < adsShown() ? index : -1;
	}

	/** The wrapped adapter's position of an adapter position (an ad row gives the row after it). */
	public int getOriginalContentPosition(int position) {
		int before = position <= firstAdIndex ? 0 : (position - firstAdIndex - 1) / (noOfDataBetweenAds + 1) + 1;
		return position - Math.min(before, adsShown());
	}

	/** The adapter position of a wrapped adapter's position. */
	public int getAdapterPosition(int originalPosition) {
		int before = originalPosition < firstAdIndex ? 0 : (originalPosition - firstAdIndex) / noOfDataBetweenAds + 1;
		return originalPosition + Math.min(before, adsShown());
	}

	@Override
	public int getItemCount() {
		return adapter.getItemCount() + adsShown();
	}

	@Override
	public int getItemViewType(int position) {
		return adAt(position) >= 0 ? VIEW_TYPE_AD : adapter.getItemViewType(getOriginalContentPosition(position));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_AD) {
			return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(adLayoutId, parent, false)) {
			};
		}
		return adapter.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		int ad = adAt(position);
		if (ad >= 0) {
			layoutContext.a((NativeAdView) holder.itemView, ads.get(ad));
		} else {
			adapter.onBindViewHolder(holder, getOriginalContentPosition(position));
		}
	}
}
