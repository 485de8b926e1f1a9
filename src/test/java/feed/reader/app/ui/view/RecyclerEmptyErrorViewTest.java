/*
 * Checks that RecyclerEmptyErrorView sets the visibility of its empty view and its load-more view
 * from the adapter's item count as items are inserted. It also checks that both helper views are
 * hidden when the list itself is hidden. A minimal adapter, whose count the test sets by hand,
 * drives it.
 */
package feed.reader.app.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerEmptyErrorViewTest {

	static final class CountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Set directly by the test; each change is followed by a notify call so the list reads the
		 * new count.
		 */
		int count;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

		@Override
		public int getItemCount() {
			return count;
		}
	}

	@Test
	public void emptyViewAndLoadMoreFollowTheItemCount() {
		Context context = RuntimeEnvironment.getApplication();
		RecyclerEmptyErrorView list = new RecyclerEmptyErrorView(context, null);
		View empty = new View(context);
		View loadMore = new View(context);
		CountAdapter adapter = new CountAdapter();
		list.setEmptyView(empty);
		list.setLoadMoreButtonView(loadMore);
		list.setAdapter(adapter);

		// With a count of 0 right after setAdapter, the empty view shows and load more stays
		// hidden.
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, loadMore.getVisibility());

		adapter.count = 9;
		adapter.notifyItemRangeInserted(0, 9);
		// Nine items hide the empty view but still leave load more hidden.
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(View.GONE, loadMore.getVisibility());

		adapter.count = 10;
		adapter.notifyItemRangeInserted(9, 1);
		// Going from nine to ten items shows load more.
		assertEquals(View.VISIBLE, loadMore.getVisibility());

		// A hidden list keeps its helper views hidden too.
		list.setVisibility(View.GONE);
		assertEquals(View.GONE, loadMore.getVisibility());
		assertEquals(View.GONE, empty.getVisibility());
	}
}
