/*
 * Shows paged search results as video rows in a RecyclerView. The AsyncPagedListDiffer holds the
 * current paged list and diffs each new list with DIFF_CALLBACK off the main thread. It is the
 * source of every count and item the adapter reads. Each VideoViewHolder fills its views from a
 * SearchVideo, records a history entry and opens the player on a tap, and opens an entry dialog on
 * long press. Both handlers treat the listener as the YoutubeSearchFragment hosting the list and
 * do nothing while it is null.
 */
package app.youtube.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.simulizitamutz.app.R;

import app.ui.feed.ReportDialogFragment;

import app.youtube.ui.YoutubeSearchFragment;

import history.HistoryManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import model.SearchVideo;

import android.text.Html;

import ads.ActivityHelper;
import ads.DateFormatter;

import java.util.Objects;

public final class YoutubeSearchAdapter extends RecyclerView.Adapter {

    /**
     * Items pair by videoId; their contents match only when every shown field is equal too.
     * videoId must be non-null on the old entry, or equals throws.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            SearchVideo a = (SearchVideo) oldItem, b = (SearchVideo) newItem;
            // A difference in any shown field under the same videoId makes DiffUtil report a
            // change, so the row rebinds in place instead of being removed and reinserted.
            return a.videoId.equals(b.videoId) && Objects.equals(a.title, b.title) && Objects.equals(a.channel, b.channel)
                    && Objects.equals(a.pubDate, b.pubDate) && a.timestamp == b.timestamp && Objects.equals(a.viewCount, b.viewCount)
                    && Objects.equals(a.duration, b.duration) && Objects.equals(a.thumbnailUrl, b.thumbnailUrl);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((SearchVideo) oldItem).videoId.equals(((SearchVideo) newItem).videoId);
        }
    };

    public final Context context;
    /**
     * Holds the paged list; getItem returns null for a placeholder position whose page has not
     * loaded yet.
     */
    public final AsyncPagedListDiffer<SearchVideo> differ;
    public final OnVideoActionListener listener;
    /**
     * Starts true and is read only when a row binds, so changing it affects rows bound afterwards,
     * not rows already on screen.
     */
    public boolean channelHidden;

    public YoutubeSearchAdapter(final Context context,
                                final OnVideoActionListener listener) {
        // The differ pushes insert, remove and change notifications to this adapter when a
        // submitted list differs from the current one.
        this.differ = new AsyncPagedListDiffer<>(this, DIFF_CALLBACK);
        this.channelHidden = true;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_video_youtube, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reading through the differ also tells the paged list which position is in view, which
        // can trigger loading of neighbouring pages.
        bindViewHolder((VideoViewHolder) holder, differ.getItem(position));
    }

    private void bindViewHolder(final VideoViewHolder holder,
                                final SearchVideo item) {
        // A null item is an unloaded placeholder. The views are only invalidated, not cleared, so
        // a reused holder keeps its earlier content until the real item arrives and binds.
        if (item != null) {
            holder.bindView(item);
        }else {
            holder.duration.invalidate();
            holder.thumbnail.invalidate();
            holder.title.invalidate();
            holder.channel.invalidate();
            holder.date.invalidate();
            holder.viewContainer.invalidate();
            holder.viewsIcon.invalidate();
            holder.playButton.invalidate();
            holder.views.invalidate();
        }
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    /**
     * Looks up the row's views once per inflated layout and handles tap and long press itself,
     * resolving the item from its current binding position each time.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        public TextView duration;
        public TextView views;
        public TextView channel;
        public TextView date;
        public TextView title;
        public LinearLayout viewContainer;
        public ImageView thumbnail;
        public ImageView viewsIcon;
        public ImageView playButton;

        public VideoViewHolder(final View v) {
            super(v);
            this.thumbnail = v.findViewById(R.id.thumbnail);
            this.duration = v.findViewById(R.id.duration);
            this.title = v.findViewById(R.id.youtubeVideoTitle);
            this.channel = v.findViewById(R.id.channel);
            this.date = v.findViewById(R.id.date);
            this.viewContainer = v.findViewById(R.id.viewContainer);
            this.viewsIcon = v.findViewById(R.id.views_icon);
            this.playButton = v.findViewById(R.id.play_btn);
            this.views = v.findViewById(R.id.views);
            v.setOnClickListener(this);
            v.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onClick(View v) {
            if (YoutubeSearchAdapter.this.listener != null) {
                int pos = getBindingAdapterPosition();
                // NO_POSITION means the holder is not bound to an adapter position, for example
                // during removal, so the tap is dropped.
                if (pos == RecyclerView.NO_POSITION) return;
                SearchVideo item = differ.getItem(pos);
                if (item != null) {
                    // The listener must be a YoutubeSearchFragment; any other implementation makes
                    // this cast throw.
                    YoutubeSearchFragment fragment = (YoutubeSearchFragment) YoutubeSearchAdapter.this.listener;
                    String url = String.format("https://youtu.be/%s", item.videoId);
                    // The history entry is written before the player is opened, under the item
                    // title and a youtu.be link built from videoId.
                    HistoryManager.addEntry(fragment.requireContext(), item.title, url, YoutubeSearchFragment.HISTORY_TYPE);
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", item.videoId);
                    ActivityHelper.openYoutubePlayer(fragment.requireActivity(), bundle);
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (YoutubeSearchAdapter.this.listener != null) {
                int pos = getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                SearchVideo item = differ.getItem(pos);
                if (item != null) {
                    YoutubeSearchFragment fragment = (YoutubeSearchFragment) YoutubeSearchAdapter.this.listener;
                    String url = String.format("https://youtu.be/%s", item.videoId);
                    Bundle bundle = ActivityHelper.buildEntryInfo(null, item.title, url, item.thumbnailUrl, url,
                            fragment.getString(R.string.scheme_youtube));
                    bundle.putString("videoId", item.videoId);
                    bundle.putBoolean("show_report_button", false);
                    ReportDialogFragment dialog = ReportDialogFragment.newInstance(bundle);
                    dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
                }
            }
        }

        /**
         * Fills the row from item, with fallbacks for a missing title, an unformattable date and
         * an empty thumbnail URL.
         */
        private void bindView(SearchVideo item) {
            String title = item.title;
            try {
                // An empty title shows the platform's untitled string with any angle brackets
                // removed. A non-empty one is parsed as HTML so tags and entities become plain
                // text. If either path throws, the unparsed title is set.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(android.R.string.untitled).replace("<", "").replace(">", "");
                    this.title.setText(title);
                } else {
                    this.title.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString());
                }
            } catch (Exception ignored) {
                this.title.setText(title);
            }
            // For an item without a channel, the channel view's text and visibility are left as
            // they were.
            if (!TextUtils.isEmpty(item.channel)) {
                this.channel.setVisibility(channelHidden ? View.GONE : View.VISIBLE);
                this.channel.setText(item.channel);
            }
            String publishDate = item.pubDate;
            try {
                final long publishTimestamp = item.timestamp;
                // A nonzero timestamp, in epoch milliseconds, becomes an abbreviated span relative
                // to now, so one hour before now reads as an abbreviated one-hour-ago phrase. A
                // zero timestamp instead runs pubDate through DateFormatter. The raw pubDate stays
                // if the result is empty or anything throws.
                if (publishTimestamp != 0) {
                    final CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(
                            publishTimestamp, System.currentTimeMillis(),
                            DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL);
                    if (!TextUtils.isEmpty(relativeDate)) {
                        publishDate = relativeDate.toString();
                    }
                } else {
                    final String fmtPublishDate = DateFormatter.format(publishDate);
                    if (!TextUtils.isEmpty(fmtPublishDate)) {
                        publishDate = fmtPublishDate;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.date.setText(publishDate);
            this.views.setText(item.viewCount);
            // The container shows only for an item with a view count, also on a reused holder.
            if (TextUtils.isEmpty(item.viewCount)) {
                viewContainer.setVisibility(View.GONE);
            } else {
                viewContainer.setVisibility(View.VISIBLE);
            }
            // An empty duration hides the view, so a reused holder drops the previous item's one.
            if (!TextUtils.isEmpty(item.duration)) {
                this.duration.setText(item.duration);
                this.duration.setVisibility(View.VISIBLE);
            } else {
                this.duration.setVisibility(View.GONE);
            }
            // The remote config flag is read on every bind, so an activated value applies to rows
            // bound after it; an absent key gives false and hides the button.
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            playButton.setVisibility(
                    remoteConfig.getBoolean("is_show_play_button_youtube") ? View.VISIBLE : View.GONE);
            try {
                // The same resource from getPlaceholderImage serves for both the loading and error
                // states.
                final int imageSize = ActivityHelper.getPlaceholderImage(context);
                // An empty thumbnailUrl is swapped for a fixed fallback URL so a load still
                // starts. into(thumbnail) replaces any earlier request on this ImageView, so a
                // reused holder does not receive the previous video's image.
                Glide.with(context)
                        .load(TextUtils.isEmpty(item.thumbnailUrl) ? "https://dummy.website/dfake.jpg" : item.thumbnailUrl)
                        .placeholder(imageSize)
                        .error(imageSize)
                        .centerCrop()
                        .into(thumbnail);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Declares no methods; the adapter only checks it for null and casts it to
     * YoutubeSearchFragment in its handlers.
     */
    public interface OnVideoActionListener {

    }
}
