/*
 * Shows a playlist module's videos as rows in a RecyclerView, backed by an AsyncPagedListDiffer of
 * PlaylistVideo items. Rows pair by id and count as changed only when revision differs, and
 * getItemId exposes the same id. The handlers do not read this adapter's differ: they map the
 * binding position through the hosting ModuleVideosFragment and read from its adapter field. A tap
 * stores a title and videoId bundle on that fragment, then shows an interstitial or opens the
 * video. A long press opens an entry dialog.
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

import feed.reader.app.ui.activities.MainActivity;

import app.youtube.ui.ModuleVideosFragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import model.PlaylistVideo;

import android.text.Html;

import ads.ActivityHelper;
import ads.DateFormatter;

public final class YoutubeVideoAdapter extends RecyclerView.Adapter {

    /**
     * Only id and revision are compared, so a change to the title, thumbnail or any other shown
     * field does not rebind a row unless revision changes as well.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return ((PlaylistVideo) oldItem).id == ((PlaylistVideo) newItem).id
                    && ((PlaylistVideo) oldItem).revision == ((PlaylistVideo) newItem).revision;
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return ((PlaylistVideo) oldItem).id == ((PlaylistVideo) newItem).id;
        }
    };

    public final Context context;
    /**
     * Holds the paged list; getItem returns null for a placeholder position whose page has not
     * loaded yet.
     */
    public final AsyncPagedListDiffer<PlaylistVideo> differ;
    public final OnVideoClickListener listener;
    /**
     * Starts true and is read only at bind time, so changing it reaches only rows bound
     * afterwards.
     */
    public boolean channelHidden;

    public YoutubeVideoAdapter(final Context context,
                               final OnVideoClickListener listener) {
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
                                final PlaylistVideo item) {
        // A null item is an unloaded placeholder. Invalidating only redraws, so a reused holder
        // keeps its earlier content until the loaded item is bound.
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
    public long getItemId(int position) {
        PlaylistVideo item = differ.getItem(position);
        return item != null ? item.id : super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    /**
     * Looks up the row's views once per inflated layout and handles tap and long press itself.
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
            if (YoutubeVideoAdapter.this.listener != null) {
                // Position here may be NO_POSITION and is not checked. Any exception from
                // getItemPosition or getItem leaves item null, so the tap does nothing.
                int pos = getBindingAdapterPosition();
                // The listener must be a ModuleVideosFragment. This cast sits outside the try, so
                // it throws for any other listener type.
                ModuleVideosFragment fragment = (ModuleVideosFragment) YoutubeVideoAdapter.this.listener;
                PlaylistVideo item = null;
                try {
                    // The item comes from fragment.adapter at the mapped position, not from this
                    // adapter's differ directly.
                    YoutubeVideoAdapter adapter = fragment.adapter;
                    int itemPosition = fragment.getItemPosition(pos);
                    item = adapter.differ.getItem(itemPosition);
                } catch (Exception ignored) {
                }
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.title);
                    bundle.putString("videoId", item.videoId);
                    // The bundle is stored on the fragment before the branch below: the direct
                    // path opens it from that field and the interstitial path leaves it there. The
                    // branch casts the host activity to MainActivity, and isInterstitialReady is
                    // asked only when the remote flag is true, since && stops at a false flag.
                    fragment.videoBundle = bundle;
                    // Show an interstitial first when it is enabled and ready; otherwise open the video directly.
                    if (FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_youtube_module")
                            && ((MainActivity) fragment.requireActivity()).isInterstitialReady()) {
                        ((MainActivity) fragment.requireActivity()).showInterstitial();
                    } else {
                        fragment.openVideo(fragment.videoBundle);
                    }
                }
            }
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            if (YoutubeVideoAdapter.this.listener != null) {
                int pos = getBindingAdapterPosition();
                // Same cast as in onClick, also outside the try, so a listener that is not a
                // ModuleVideosFragment throws here too.
                ModuleVideosFragment fragment = (ModuleVideosFragment) YoutubeVideoAdapter.this.listener;
                PlaylistVideo item = null;
                try {
                    YoutubeVideoAdapter adapter = fragment.adapter;
                    int itemPosition = fragment.getItemPosition(pos);
                    item = adapter.differ.getItem(itemPosition);
                } catch (Exception ignored) {
                }
                // Adds nothing to menu. A loaded item instead opens a ReportDialogFragment with
                // its entry info, a youtu.be link built from videoId, and show_report_button set
                // to false.
                if (item != null) {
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
        private void bindView(PlaylistVideo item) {
            String title = item.title;
            try {
                // An empty title shows the platform's untitled string with angle brackets removed.
                // Otherwise the title is parsed as HTML so tags and entities become plain text,
                // and if that throws the raw title is set.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(android.R.string.untitled).replace("<", "").replace(">", "");
                    this.title.setText(title);
                } else {
                    this.title.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString());
                }
            } catch (Exception ignored) {
                this.title.setText(title);
            }
            // With no channel, the channel view keeps its earlier text and visibility.
            if (!TextUtils.isEmpty(item.channel)) {
                this.channel.setVisibility(channelHidden ? View.GONE : View.VISIBLE);
                this.channel.setText(item.channel);
            }
            String publishDate = item.pubDate;
            try {
                final long publishTimestamp = item.timestamp;
                // A nonzero timestamp, in epoch milliseconds, becomes an abbreviated span relative
                // to now; zero falls back to DateFormatter on pubDate. An empty result or any
                // exception, which is swallowed without logging, leaves the raw pubDate.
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
            } catch (Exception ignored) {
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
            // Read from remote config on each bind; an absent key gives false, which hides the
            // play button.
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            playButton.setVisibility(
                    remoteConfig.getBoolean("is_show_play_button_youtube") ? View.VISIBLE : View.GONE);
            try {
                // The same placeholder resource covers both the loading and error states.
                final int imageSize = ActivityHelper.getPlaceholderImage(context);
                // An empty thumbnailUrl is swapped for a fixed fallback URL so a load still
                // starts. into(thumbnail) cancels any earlier request on this ImageView, so a
                // reused row does not get the previous item's image.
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
     * Declares no methods. Both handlers cast the listener to ModuleVideosFragment instead.
     */
    public interface OnVideoClickListener {
    }
}
