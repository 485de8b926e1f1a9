/*
 * Adapts a paged list of Entry items to compact rows in a RecyclerView. An AsyncPagedListDiffer
 * owns the current list: it uses DIFF_CALLBACK to pair old and new items, works out which rows
 * moved or changed, and notifies this adapter, while getItemCount, getItemId and onBindViewHolder
 * all read from it. Each holder fills the title, optional feed title, date, thumbnail and divider
 * from its Entry, using text colors resolved once from the theme in the constructor. Taps and
 * context-menu requests go back through the listener, which is cast to CompactEntriesFragment, to
 * open the entry or show a report dialog.
 */
package app.ui.entrylist;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.simulizitamutz.app.R;

import feed.reader.app.ui.activities.MainActivity;

import app.ui.feed.ReportDialogFragment;

import org.jsoup.parser.Parser;

import app.feed.ui.CompactEntriesFragment;

import ads.ActivityHelper;
import ads.DateFormatter;
import ads.RemoteConfig;

import listeners.ActionListener;

import model.Entry;

import androidx.paging.AsyncPagedListDiffer;

import java.util.Objects;

public final class CompactEntryAdapter extends RecyclerView.Adapter<CompactEntryAdapter.CompactEntryViewHolder> {

    /**
     * The differ first calls areItemsTheSame to pair old and new items, then calls
     * areContentsTheSame on each pair to decide whether that row must be rebound.
     */
    public static final DiffUtil.ItemCallback<Entry> DIFF_CALLBACK = new DiffUtil.ItemCallback<Entry>() {

        // An item counts as unchanged only when all compared fields match; these cover everything
        // bind reads or onClick copies except postId and date, so a change in read state, for
        // example, rebinds the row and its title color updates.
        @Override
        public boolean areContentsTheSame(@NonNull Entry oldItem, @NonNull Entry newItem) {
            try {
                // Objects.equals takes a null title, thumbUrl, bUrl or feedTitle on either side,
                // so a text field set or changed on one side yields false.
                return oldItem.id == newItem.id &&
                        oldItem.isUnread == newItem.isUnread &&
                        oldItem.feedId == newItem.feedId &&
                        oldItem.dateMillis == newItem.dateMillis &&
                        Objects.equals(oldItem.title, newItem.title) &&
                        Objects.equals(oldItem.thumbUrl, newItem.thumbUrl) &&
                        Objects.equals(oldItem.url, newItem.url) &&
                        Objects.equals(oldItem.feedTitle, newItem.feedTitle) &&
                        oldItem.isOpenInBrowser == newItem.isOpenInBrowser;
            } catch (Exception e) {
                // Compare the basic fields only
                return oldItem.id == newItem.id &&
                        oldItem.isUnread == newItem.isUnread &&
                        oldItem.feedId == newItem.feedId &&
                        oldItem.dateMillis == newItem.dateMillis;
            }
        }

        // Identity is the url when both sides have one, and the numeric id otherwise. Entries with
        // url "a" and ids 3 and 7 are the same item, while an entry with an empty url on either
        // side matches only by id.
        @Override
        public boolean areItemsTheSame(@NonNull Entry oldItem, @NonNull Entry newItem) {
            if (!TextUtils.isEmpty(oldItem.url) && !TextUtils.isEmpty(newItem.url)) {
                return oldItem.url.equals(newItem.url);
            }
            return oldItem.id == newItem.id;
        }
    };
    public final android.content.Context context;
    /**
     * Always the compact row layout; the holder expects every view id it looks up to exist there,
     * except the divider.
     */
    public final int layoutId;
    /**
     * Cast to CompactEntriesFragment by the holder's click and context-menu handlers; when it is
     * null, both handlers do nothing.
     */
    public final ItemListener listener;
    /**
     * Title colors for unread and read entries, resolved once so binding does no theme lookups.
     */
    public final int textColorPrimary;
    public final int textColorSecondary;
    /**
     * Holds the paged list and computes diffs off the main thread before notifying this adapter;
     * the click handlers reach it through the fragment's adapter field to find the tapped entry.
     */
    public final AsyncPagedListDiffer<Entry> differ = new AsyncPagedListDiffer<>(this, DIFF_CALLBACK);

    /**
     * Both attributes are resolved with resolveRefs true, so a reference is followed to its final
     * value, and value.data is read as the color int. One TypedValue serves both lookups because
     * each result is copied out before the next call.
     */
    public CompactEntryAdapter(android.content.Context context, ItemListener listener) {
        this.context = context;
        this.layoutId = R.layout.list_item_entry_compact;
        this.listener = listener;
        android.content.res.Resources.Theme theme = context.getTheme();
        android.util.TypedValue value = new android.util.TypedValue();
        theme.resolveAttribute(R.attr.appTextColorPrimary, value, true);
        this.textColorPrimary = value.data;
        theme.resolveAttribute(R.attr.appTextColorSecondary, value, true);
        this.textColorSecondary = value.data;
    }

    @NonNull
    @Override
    public CompactEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CompactEntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompactEntryViewHolder holder, int position) {
        // getItem returns null for a position whose page is not loaded yet, and the lookup also
        // asks the paged list to load around that position.
        Entry entry = differ.getItem(position);

        // A null item is a placeholder still loading; the views are cleared and keep none of the
        // recycled holder's previous content.
        if (entry != null) {
            holder.bind(entry);
        } else {
            // Clearing the Glide request stops an image load started for the holder's earlier
            // entry from landing in this row; invalidate only redraws the description view and
            // leaves its text unchanged.
            Glide.with(context).clear(holder.thumb);
            holder.titleView.setText("");
            holder.descriptionView.invalidate();
            holder.feedTitleView.setText("");
            holder.dateView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // Placeholder positions fall back to the base class id, RecyclerView.NO_ID; loaded
        // positions use the entry's id.
        Entry entry = differ.getItem(position);
        return entry != null ? entry.id : super.getItemId(position);
    }

    /**
     * Has no methods; the holder casts it to the concrete fragment to reach its adapter, arguments
     * and navigation.
     */
    public interface ItemListener {
    }

    /**
     * An inner class, so bind can read the adapter's context and colors and the handlers can read
     * listener.
     */
    public final class CompactEntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public static final int NONE = 0;
        public ViewGroup container;
        public ConstraintLayout thumbCover;
        public ImageView thumb;
        public TextView titleView, descriptionView, feedTitleView, dateView;
        /**
         * findViewById returns null when the layout has no divider, which is why bind checks it
         * before use.
         */
        public View divider;

        public CompactEntryViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.viewRoot);
            thumbCover = view.findViewById(R.id.thumb_cover);
            thumb = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.titleTextView);
            descriptionView = view.findViewById(R.id.descriptionTextView);
            feedTitleView = view.findViewById(R.id.feedTitleTextView);
            dateView = view.findViewById(R.id.dateTextView);
            divider = view.findViewById(R.id.divider);
            // The whole row takes taps and supplies the context menu, while the long-click
            // listener set in bind goes on container.
            view.setOnClickListener(this);
            view.setOnCreateContextMenuListener(this);
        }

        /**
         * Every step that parses or formats has its own try block, so a failure there shows raw
         * text for that one view and the later views are still filled.
         */
        public void bind(Entry entry) {
            String title = entry.title;
            try {
                // An empty or null title shows the platform untitled string with angle brackets
                // removed. Otherwise jsoup parses the title as HTML and text() returns plain text
                // with entities decoded, so "Tom &amp; Jerry <b>now</b>" shows as "Tom & Jerry
                // now".
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(android.R.string.untitled);
                    title = title.replace("<","").replace(">","");
                    this.titleView.setText(title);
                } else {
                    this.titleView.setText(Parser.htmlParser().parseInput(title, "").text());
                }
            } catch (Exception ex) {
                // On failure the unparsed string is shown, tags and entities included.
                this.titleView.setText(title);
            }

            // Only the value 1 marks an entry unread and gets the primary color; 0 or any other
            // value gets the secondary color.
            if (entry.isUnread == 1) {
                this.titleView.setTextColor(textColorPrimary);
            } else {
                this.titleView.setTextColor(textColorSecondary);
            }

            this.descriptionView.setTextColor(textColorSecondary);


            // Shown only when remote config enables feed titles and the entry has one; otherwise
            // the view is GONE and takes no space in the row.
            if (RemoteConfig.isShowFeedTitle() && !TextUtils.isEmpty(entry.feedTitle)) {
                String feedTitle = entry.feedTitle;
                this.feedTitleView.setVisibility(View.VISIBLE);

                try {
                    feedTitle = Parser.htmlParser().parseInput(feedTitle, "").text();

                    // In a right-to-left layout the separator leads, giving " - Daily News";
                    // otherwise it trails, giving "Daily News - ".
                    if (ActivityHelper.isRtl(context)) {
                        feedTitle = String.format(" - %s", feedTitle);
                    } else {
                        feedTitle = String.format("%s - ", feedTitle);
                    }

                    this.feedTitleView.setText(feedTitle);
                } catch (Exception ex) {
                    // Same separator rule, applied to the unparsed feed title.
                    feedTitle = String.format(ActivityHelper.isRtl(context) ? " - %s" : "%s - ", feedTitle);
                    this.feedTitleView.setText(feedTitle);
                }
            } else {
                this.feedTitleView.setVisibility(View.GONE);
            }



            // The stored date string stays as the fallback when a conversion yields empty text or
            // throws.
            String date = entry.date;
            try {
                // A nonzero dateMillis becomes an abbreviated span relative to now, with seconds
                // as the finest unit, such as "5 min. ago" in English; zero sends the stored
                // string through DateFormatter instead.
                if (entry.dateMillis != 0) {
                    CharSequence dateTimeSpan = DateUtils.getRelativeTimeSpanString(entry.dateMillis, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                    if (!TextUtils.isEmpty(dateTimeSpan)) {
                        date = dateTimeSpan.toString();
                    }
                } else {
                    String dateFormatted = DateFormatter.format(date);
                    if (!TextUtils.isEmpty(dateFormatted)) {
                        date = dateFormatted;
                    }
                }
            } catch (Exception ignored) {
            }
            this.dateView.setText(date);




            try {
                // The same drawable shows while loading and on error. An empty thumbUrl is swapped
                // for a fixed URL, so a new request still replaces the holder's earlier one on
                // this ImageView.
                int placeholder = ActivityHelper.getPlaceholderImage(context);
                Glide.with(context)
                        .load(TextUtils.isEmpty(entry.thumbUrl) ? "https://dummy.website/dfake.jpg" : entry.thumbUrl)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(this.thumb);

                // The cover is visible only for a non-empty thumbUrl, and any exception in this
                // block hides it.
                if (TextUtils.isEmpty(entry.thumbUrl)) {
                    this.thumbCover.setVisibility(View.GONE);
                } else {
                    this.thumbCover.setVisibility(View.VISIBLE);
                }

            } catch (Exception ignored) {
                this.thumbCover.setVisibility(View.GONE);
            }

            if (this.divider != null) {
                // INVISIBLE hides the line but keeps its space, so the row height is the same
                // either way.
                if (ActivityHelper.shouldHideDivider(context)) {
                    this.divider.setVisibility(View.INVISIBLE);
                } else {
                    this.divider.setVisibility(View.VISIBLE);
                }
            }

            // Set on every bind so the handler holds the entry this row now shows.
            this.container.setOnLongClickListener(new ActionListener(entry, 2));
        }


        /**
         * The tapped entry is found through the fragment, not the holder's bound data: the binding
         * position is mapped by getEntryPosition and read from the fragment adapter's differ. An
         * exception or a null item ends the tap with no effect.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                // This is RecyclerView.NO_POSITION (-1) while the row is being removed or its data
                // has not been laid out yet.
                int bindingAdapterPosition = getBindingAdapterPosition();
                // The listener must be an CompactEntriesFragment, or this cast throws.
                CompactEntriesFragment fragment = (CompactEntriesFragment) listener;
                Entry entry = null;
                try {
                    CompactEntryAdapter adapter = fragment.adapter;
                    int entryPosition = fragment.getEntryPosition(bindingAdapterPosition);
                    entry = adapter.differ.getItem(entryPosition);
                } catch (Exception ignored) {
                }
                if (entry != null) {
                    // List context comes from the fragment's arguments, with 0, false or an empty
                    // string for a missing key, and the rest from the entry; requireArguments
                    // throws if the fragment has no arguments.
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", fragment.requireArguments().getInt("position"));
                    bundle.putBoolean("is_category", fragment.requireArguments().getBoolean("is_category"));
                    bundle.putInt("cat_id", fragment.requireArguments().getInt("cat_id"));
                    bundle.putString("cat_title", fragment.requireArguments().getString("cat_title", ""));
                    bundle.putInt("feed_id", fragment.requireArguments().getInt("feed_id"));
                    bundle.putString("feed_title", fragment.requireArguments().getString("feed_title", ""));
                    bundle.putInt("entry_id", entry.id);
                    bundle.putString("post_id", entry.postId);
                    bundle.putString("title", entry.title);
                    bundle.putString("thumb_url", entry.thumbUrl);
                    bundle.putString("b_url", entry.url);
                    bundle.putBoolean("is_open_in_browser", entry.isOpenInBrowser == 1);
                    // The deferred branch passes no bundle, so the bundle is stored on the
                    // fragment before either branch runs, and the direct branch reads it back from
                    // there.
                    fragment.pendingEntryBundle = bundle;
                    // requireActivity throws when the fragment is detached, and the cast needs the
                    // host to be a MainActivity.
                    if (((MainActivity) fragment.requireActivity()).shouldDeferNavigation()) {
                        ((MainActivity) fragment.requireActivity()).startDeferredNavigation();
                    } else {
                        fragment.openEntry(fragment.pendingEntryBundle);
                    }
                }
            }
        }

        /**
         * Adds no menu items; when a context menu is requested for the row, it opens a report
         * dialog for the entry, found the same way as in onClick.
         */
        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (listener != null) {
                int bindingAdapterPosition = getBindingAdapterPosition();
                CompactEntriesFragment fragment = (CompactEntriesFragment) listener;
                Entry article = null;
                try {
                    CompactEntryAdapter adapter = fragment.adapter;
                    int entryPosition = fragment.getEntryPosition(bindingAdapterPosition);
                    article = adapter.differ.getItem(entryPosition);
                } catch (Exception ignored) {
                }
                if (article != null) {
                    String postId = article.postId;
                    String title = article.title;
                    String url = article.url;
                    // The entry url fills two arguments of buildEntryInfo, and the app scheme
                    // string from resources is passed last.
                    ReportDialogFragment dialog = ReportDialogFragment.newInstance(ActivityHelper.buildEntryInfo(postId, title, url, article.thumbUrl, url, fragment.getString(R.string.scheme_my_app)));
                    // The child fragment manager ties the dialog to this fragment rather than to
                    // the activity.
                    dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
                }
            }
        }
    }
}
