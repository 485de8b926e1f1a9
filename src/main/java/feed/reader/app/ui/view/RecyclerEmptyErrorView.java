/*
 * Wraps a list with optional empty, title, error and load-more views whose visibility follows the
 * adapter's item count and the visibility requested for the list. That request is kept in the
 * visibility field; the update methods set the list's real visibility through super.setVisibility
 * so the request survives. Adapter, visibility and error-view changes run the empty, title and
 * load-more updates in that order, so the last applicable one sets the list's final visibility.
 */
package feed.reader.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerEmptyErrorView extends RecyclerView {
	
	/**
	 * Item count at which the list counts as empty.
	 */
	public static final int DEFAULT_INDEX;

	public View recommendedTitleView;
	public View emptyView;
	public View errorView;
	public View loadMoreButtonView;
	public int visibility;

	public RecyclerEmptyErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		visibility = getVisibility();
	}

	public void setErrorView(View e) {
		errorView = e;
		if (errorView != null) {
			// The error view starts hidden, and any later setVisibility call hides it again.
			errorView.setVisibility(GONE);
		}

		updateEmptyState();
		updateRecommendedTitleState();
		updateLoadMoreState();
	}

	@Override
	public void setVisibility(int v) {
		super.setVisibility(v);
		// Stored before the updates run, as each of them reads it.
		visibility = v;

		if (errorView != null) {
			errorView.setVisibility(GONE);
		}

		updateEmptyState();
		updateRecommendedTitleState();
		updateLoadMoreState();
	}

	/**
	 * Inserts, removals and full changes can alter the item count, so each reruns every update.
	 */
	public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public final void onChanged() {
			updateEmptyState();
			updateRecommendedTitleState();
			updateLoadMoreState();
		}

		@Override
		public final void onItemRangeInserted(int positionStart, int itemCount) {
			updateEmptyState();
			updateRecommendedTitleState();
			updateLoadMoreState();
		}

		@Override
		public final void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyState();
			updateRecommendedTitleState();
			updateLoadMoreState();
		}
	};

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		final RecyclerView.Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			// Unregistering keeps a replaced adapter from updating this view.
			oldAdapter.unregisterAdapterDataObserver(adapterObserver);
		}

		super.setAdapter(adapter);

		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterObserver);
		}

		updateEmptyState();
		updateRecommendedTitleState();
		updateLoadMoreState();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyState();
	}

	public final void updateEmptyState() {
		if (emptyView != null && getAdapter() != null) {
			final boolean emptyViewVisible = getAdapter().getItemCount() == DEFAULT_INDEX;
			// Example: zero items with the list requested visible shows the empty view and hides
			// the list; five items does the reverse.
			emptyView.setVisibility((emptyViewVisible && visibility == VISIBLE) ? VISIBLE : GONE);
			super.setVisibility((emptyViewVisible || visibility != VISIBLE) ? GONE : VISIBLE);
		}
	}

	public void setRecommendedTitleView(View recommendedTitleView) {
		this.recommendedTitleView = recommendedTitleView;
		updateRecommendedTitleState();
	}

	public final void updateRecommendedTitleState() {
		if (recommendedTitleView != null && getAdapter() != null) {
			final boolean recommendedTitleVisible = getAdapter().getItemCount() > DEFAULT_INDEX;
			// The title shows for any non-zero item count while the list is requested visible.
			recommendedTitleView.setVisibility((recommendedTitleVisible && visibility == VISIBLE) ? VISIBLE : GONE);
			// With an empty view set, an empty list stays hidden behind it.
			super.setVisibility((visibility != VISIBLE || (emptyView != null && !recommendedTitleVisible)) ? GONE : VISIBLE);
		}
	}

	public void setLoadMoreButtonView(View loadMoreButtonView) {
		this.loadMoreButtonView = loadMoreButtonView;
		updateLoadMoreState();
	}

	// The load-more button only appears once at least 10 items are shown.
	public final void updateLoadMoreState() {
		if ((loadMoreButtonView != null) && (getAdapter() != null)) {
			// Example: 9 items keeps the button hidden, while 10 shows it if the list is requested
			// visible.
			boolean loadMoreVisible = getAdapter().getItemCount() >= 10;
			loadMoreButtonView.setVisibility((loadMoreVisible && visibility == VISIBLE) ? VISIBLE : GONE);
			// This runs last in every caller. When a load-more view is set, this write decides the
			// list's own visibility; with an empty view set, an empty list stays hidden.
			super.setVisibility((visibility != VISIBLE || (emptyView != null && getAdapter().getItemCount() == DEFAULT_INDEX)) ? GONE : VISIBLE);
		}
	}

	static {
		DEFAULT_INDEX = 0;
	}
}
