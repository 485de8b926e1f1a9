/*
 * Shows a grid list whose column count follows the measured width, and switches an optional empty
 * view and title view according to the adapter's item count. The visibility field keeps the
 * visibility requested from outside, while the update methods write the list's real visibility
 * through super.setVisibility so that request is not overwritten. Adapter changes, visibility
 * changes and setErrorView rerun both updates, empty state first.
 */
package feed.reader.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridRecyclerView extends RecyclerView {

	/**
	 * Item count at which the list counts as empty.
	 */
	public static final int DEFAULT_INDEX;

	public GridLayoutManager layoutManager;
	/**
	 * Pixel width of one column; -1 when the columnWidth attribute is absent, which leaves the
	 * grid at one span.
	 */
	public int columnWidth = -1;

	public View emptyView;
	public View recommendedTitleView;
	public View errorView;
	public int visibility;

	public AutoFitGridRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			if (attrs != null) {
				TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
				columnWidth = a.getDimensionPixelSize(0, -1);
				a.recycle();
			}

			// Starts with one span; onMeasure raises it once a width is known.
			layoutManager = new GridLayoutManager(context, 1);
			setLayoutManager(layoutManager);
		}
		catch (Exception e) { }

		visibility = getVisibility();
	}

	public void setErrorView(View e) {
		errorView = e;
		if (errorView != null) {
			errorView.setVisibility(GONE);
		}

		updateEmptyState();
		updateRecommendedTitleState();
	}

	@Override
	public void setVisibility(int v) {
		super.setVisibility(v);
		// Stored before the updates run, since they read it to decide what to show.
		visibility = v;

		if (errorView != null) {
			errorView.setVisibility(GONE);
		}

		updateEmptyState();
		updateRecommendedTitleState();
	}

	/**
	 * Each callback that can change the item count reruns both updates.
	 */
	public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public final void onChanged() {
			updateEmptyState();
			updateRecommendedTitleState();
		}

		@Override
		public final void onItemRangeInserted(int positionStart, int itemCound) {
			updateEmptyState();
			updateRecommendedTitleState();
		}

		@Override
		public final void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyState();
			updateRecommendedTitleState();
		}
	};
	
	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	// Uses as many columns of columnWidth as fit into the measured width.
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		try {
			if (columnWidth > 0) {
				// Example: 1080 px measured with 300 px columns gives 3 spans; 200 px gives 0,
				// raised to 1.
				int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
				layoutManager.setSpanCount(spanCount);
			}
		} catch (Exception e) { }
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		final RecyclerView.Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			// Detaching from the old adapter stops its changes from driving this view after
			// replacement.
			oldAdapter.unregisterAdapterDataObserver(adapterObserver);
		}

		super.setAdapter(adapter);

		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterObserver);
		}

		updateEmptyState();
		updateRecommendedTitleState();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyState();
	}

	public void setRecommendedTitleView(View recommendedTitleView) {
		this.recommendedTitleView = recommendedTitleView;
		updateRecommendedTitleState();
	}

	public final void updateEmptyState() {
		if (emptyView != null && getAdapter() != null) {
			// The empty view shows only when the list has no items and the list was asked to be
			// visible; the list itself then hides.
			final boolean emptyViewVisible = getAdapter().getItemCount() == DEFAULT_INDEX;
			emptyView.setVisibility((emptyViewVisible && visibility == VISIBLE) ? VISIBLE : GONE);
			super.setVisibility((emptyViewVisible || visibility != VISIBLE) ? GONE : VISIBLE);
		}
	}

	public final void updateRecommendedTitleState() {
		if (recommendedTitleView != null && getAdapter() != null) {
			final boolean recommendedTitleVisible = getAdapter().getItemCount() > DEFAULT_INDEX;
			recommendedTitleView.setVisibility((recommendedTitleVisible && visibility == VISIBLE) ? VISIBLE : GONE);
			// Every caller runs this after updateEmptyState. When a title view is set, this write
			// decides the list's own visibility; with an empty view set, an empty list stays hidden.
			super.setVisibility((visibility != VISIBLE || (emptyView != null && !recommendedTitleVisible)) ? GONE : VISIBLE);
		}
	}

	static {
		DEFAULT_INDEX = 0;
	}
}
