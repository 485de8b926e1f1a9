/*
 * Shows paged search results as compact rows, each with an HTML-free title, an optional feed
 * title, a relative or formatted date, a read-state color, a thumbnail and a divider. Items come
 * from an AsyncPagedListDiffer that diffs new lists off the main thread with DIFF_CALLBACK and
 * reports the changes to this adapter. Rows not yet loaded arrive as null and are blanked. A tap
 * looks the entry up through the SearchFragment's resultsAdapter. It then hands the entry, with
 * the fragment, to a DispatchRunnable on a one-thread executor.
 */
package app.ui.entrylist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.simulizitamutz.app.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jsoup.Jsoup;

import app.feed.ui.SearchFragment;

import ads.ActivityHelper;
import ads.DateFormatter;
import ads.RemoteConfig;

import app.dispatch.DispatchRunnable;

import androidx.paging.AsyncPagedListDiffer;

import model.FeedEntry;

/**
 * Adapter backed by an AsyncPagedListDiffer. onClick casts the listener to SearchFragment, so
 * only that class may be passed in.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.CompactViewHolder> {

    public final Context context;
    public final CompactEntryClickListener listener;
    /**
     * Theme colors resolved once in the constructor; bind uses the primary color for entries whose
     * readState is 1 and the secondary color for all others.
     */
    public final int titleColorPrimary;
    public final int titleColorSecondary;
    public final int layoutRes;

    public SearchResultsAdapter(Context context, CompactEntryClickListener onListListener) {
        this.context = context;
        layoutRes = R.layout.list_item_entry_compact;
        this.listener = onListListener;
        // get title color
        final android.content.res.Resources.Theme theme = context.getTheme();
        // One TypedValue is reused: each resolveAttribute call overwrites it, so each data value
        // is copied out before the next lookup.
        final TypedValue typedValue = new TypedValue();

        theme.resolveAttribute(R.attr.appTextColorPrimary, typedValue, true);
        titleColorPrimary = typedValue.data;

        theme.resolveAttribute(R.attr.appTextColorSecondary, typedValue, true);
        titleColorSecondary = typedValue.data;
    }

    /**
     * Differ holding the adapter's items.
     */
    public final AsyncPagedListDiffer<FeedEntry> differ = new AsyncPagedListDiffer<>(this, DIFF_CALLBACK);

    @Override
    public int getItemCount() {
        return (differ.getItemCount());
    }

    @Override
    public long getItemId(int position) {
        // Loaded rows use the entry's id; a null placeholder falls back to the default,
        // RecyclerView.NO_ID.
        FeedEntry entry = differ.getItem(position);
        return entry != null ? entry.id : super.getItemId(position);
    }

    @Override
    public CompactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new CompactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompactViewHolder holder, int position) {
        // getItem returns null for a placeholder that is not loaded yet and also asks the paged
        // list to load around this position.
        FeedEntry entry = differ.getItem(position);
        if (entry != null) {
            holder.bind(entry);
        } else {
            // A placeholder still loading: cleared, so a recycled holder shows no previous entry.
            Glide.with(context).clear(holder.thumbnail);
            holder.titleView.setText("");
            holder.feedTitleView.setText("");
            holder.dateView.setText("");
        }

    }

    public interface CompactEntryClickListener {

    }

    public final class CompactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int DEFAULT_VALUE = 0;

        public ViewGroup viewRoot;
        public ConstraintLayout thumbCover;
        public ImageView thumbnail;
        public TextView titleView;
        public TextView dateView;
        public TextView feedTitleView;
        public View divider;

        public CompactViewHolder(View view) {
            super(view);
            viewRoot = view.findViewById(R.id.viewRoot);
            thumbCover = view.findViewById(R.id.thumb_cover);
            thumbnail = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.titleTextView);
            feedTitleView = view.findViewById(R.id.feedTitleTextView);
            dateView = view.findViewById(R.id.dateTextView);
            divider = view.findViewById(R.id.divider);
            view.setOnClickListener(this);
        }

        public void bind(FeedEntry entry) {
            String title = entry.title;
            // parse html in title
            try {
                // The title follows the same rule as the related list. An empty title becomes the
                // untitled string without angle brackets; otherwise it becomes Jsoup text, so
                // '<b>A &amp; B</b>' becomes 'A & B'. On any exception the raw title stays.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(android.R.string.untitled);
                    title = title.replace("<", "").replace(">", "");
                    titleView.setText(title);
                } else {
                    title = Jsoup.parse(title, "").text();
                    titleView.setText(title);
                }
            } catch (Exception e) {
                titleView.setText(title);
            }
            // show feed title
            if (RemoteConfig.isShowFeedTitle() && !TextUtils.isEmpty(entry.feedTitle)) {
                String feedTitle = entry.feedTitle;
                feedTitleView.setVisibility(View.VISIBLE);
                // parse html in feed title
                try {
                    feedTitle = Jsoup.parse(feedTitle, "").text();
                    feedTitle = String.format("%s - ", feedTitle);
                    feedTitleView.setText(feedTitle);
                } catch (Exception e) {
                    feedTitle = String.format("%s - ", feedTitle);
                    feedTitleView.setText(feedTitle);
                }
            } else {
                feedTitleView.setVisibility(View.GONE);
            }
            String date = entry.pubDate;
            // parse relative time in date
            try {
                // A nonzero timestamp becomes an abbreviated relative span to the second. Zero
                // falls back to DateFormatter on pubDate, used only when its result is non-empty.
                // Any exception leaves pubDate as it is.
                if (entry.timestamp != 0L) {
                    CharSequence s = DateUtils.getRelativeTimeSpanString(
                            entry.timestamp,
                            System.currentTimeMillis(),
                            DateUtils.SECOND_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE);
                    if (!TextUtils.isEmpty(s)) date = s.toString();
                } else {
                    String d = DateFormatter.format(date);
                    if (!TextUtils.isEmpty(d)) date = d;
                }
            } catch (Exception ignored) {

            }
            dateView.setText(date);
            // Set on every bind, since a recycled holder would otherwise keep the color of the
            // entry it showed before.
            if (entry.readState == 1) {
                titleView.setTextColor(titleColorPrimary);
            } else {
                titleView.setTextColor(titleColorSecondary);
            }
            // check thumbnail
            try {
                // An empty thumbUrl loads a fixed fallback URL and hides the cover. The drawable
                // id from getPlaceholderImage is both placeholder and error image. Any exception
                // also hides the cover.
                String url = TextUtils.isEmpty(entry.thumbUrl) ? "https://dummy.website/dfake.jpg" : entry.thumbUrl;
                int size = ActivityHelper.getPlaceholderImage(context);
                Glide.with(context).load(url).placeholder(size).error(size).into(thumbnail);
                if (TextUtils.isEmpty(entry.thumbUrl))
                    thumbCover.setVisibility(View.GONE);
                else
                    thumbCover.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                thumbCover.setVisibility(View.GONE);
            }

            if (ActivityHelper.shouldHideDivider(context)) {
                // INVISIBLE keeps the divider's space in the row, unlike GONE.
                divider.setVisibility(View.INVISIBLE);
            } else divider.setVisibility(View.VISIBLE);

            // Replaced on each bind so the long-click handler holds the entry now shown rather
            // than one from an earlier bind.
            viewRoot.setOnLongClickListener(new EntryLongClickListener(entry));
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // May be NO_POSITION during a layout change; getItem then throws, the exception is
                // swallowed, and data stays null, so the tap does nothing.
                int position = getBindingAdapterPosition();
                // The item is read through the fragment's resultsAdapter rather than this
                // adapter's own differ, so the position indexes that adapter's list.
                SearchFragment fragment = (SearchFragment) listener;
                FeedEntry data = null;
                try {
                    data = fragment.resultsAdapter.differ.getItem(position);
                } catch (Exception ignored) {

                }
                if (data != null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    // DispatchRunnable receives the fragment, the entry and 28, and runs on a
                    // one-thread executor created for this tap.
                    executor.execute(new DispatchRunnable(fragment, data, 28));
                    // The queued task still runs; the thread then ends.
                    executor.shutdown();
                }
            }
        }
    }

    public static final DiffUtil.ItemCallback<FeedEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<FeedEntry>() {
        @Override
        public boolean areContentsTheSame(FeedEntry oldItem, FeedEntry newItem) {
            try {
                return oldItem.id == newItem.id
                        && oldItem.readState == newItem.readState
                        && oldItem.markState == newItem.markState
                        && oldItem.timestamp == newItem.timestamp
                        && oldItem.url.equals(newItem.url);
            } catch (Exception e) {
                return oldItem.id == newItem.id
                        && oldItem.readState == newItem.readState
                        && oldItem.markState == newItem.markState
                        && oldItem.timestamp == newItem.timestamp;
            }
        }

        @Override
        public boolean areItemsTheSame(FeedEntry oldItem, FeedEntry newItem) {
            // Entries are matched by URL when both have one and by id otherwise. For example, an
            // empty old URL with a set new URL compares only the ids.
            if (TextUtils.isEmpty(oldItem.url) || TextUtils.isEmpty(newItem.url)) {
                return oldItem.id == newItem.id;
            }
            return oldItem.url.equals(newItem.url);
        }
    };
}
