/*
 * Shows a list of related entries, each with an HTML-free title, a relative or formatted date and
 * a thumbnail, and turns a tap into navigation. The caller assigns entries directly, so whoever
 * replaces the list must also call a notify method on the adapter. A tap reads the entry at the
 * holder's current position and casts the listener to EntryDetailFragment. It then either opens
 * the entry's URL while a background task runs, or starts EntryDetailActivity for it. Both paths
 * then finish the fragment's activity.
 */
package app.ui.entrylist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.TargetValueRunnable;
import com.bumptech.glide.Glide;
import com.simulizitamutz.app.R;

import feed.reader.app.ui.activities.feed.EntryDetailActivity;

import app.feed.ui.EntryDetailFragment;

import ads.ActivityHelper;
import ads.DateFormatter;
import ads.RemoteConfig;

import model.Entry;

import org.jsoup.Jsoup;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RelatedEntriesAdapter extends RecyclerView.Adapter<RelatedEntriesAdapter.RelatedViewHolder> {

    public final Context context;
    /**
     * Set from outside and read on each bind and tap; while it is null or empty the list shows no
     * rows.
     */
    public List<Entry> entries;
    /**
     * Must be an EntryDetailFragment when non-null, since onClick casts it to that class; a null
     * listener makes taps do nothing.
     */
    public final RelatedEntryClickListener listener;

    public RelatedEntriesAdapter(Context context, RelatedEntryClickListener onListListener) {
        this.context = context;
        this.listener = onListListener;
    }

    @Override
    public int getItemCount() {
        return (entries != null && !entries.isEmpty()) ? entries.size() : 0;
    }

    @Override
    public RelatedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so RecyclerView itself adds the row to the parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_entry_related, viewGroup, false);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RelatedViewHolder viewHolder, int position) {
        // The position is below getItemCount, so entries is non-null here, but an element may
        // still be null.
        Entry entry = entries.get(position);
        if (entry != null) {
            viewHolder.bind(entry);
        } else {

            // For a null entry the three views are only asked to redraw; the text and image from
            // the holder's last bind are not reset here.
            viewHolder.thumbnail.invalidate();
            viewHolder.titleView.invalidate();
            viewHolder.dateView.invalidate();
        }
    }

    public interface RelatedEntryClickListener {
    }

    public final class RelatedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ConstraintLayout thumbCover;
        public ImageView thumbnail;
        public TextView titleView;
        public TextView dateView;

        public RelatedViewHolder(View v) {
            super(v);
            thumbCover = v.findViewById(R.id.thumb_cover);
            thumbnail = v.findViewById(R.id.imageView);
            titleView = v.findViewById(R.id.titleTextView);
            dateView = (TextView) v.findViewById(R.id.dateTextView);
            // The whole row is the click target and is routed to onClick below.
            v.setOnClickListener(this);
        }

        public void bind(Entry entry) {
            String title = entry.title;
            // parse html in title
            try {
                // An empty or null title falls back to the platform's untitled string with any
                // angle brackets removed. Otherwise Jsoup drops tags and decodes entities, so
                // '<b>A &amp; B</b>' shows as 'A & B'. If either path throws, the raw title is
                // shown.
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
            String date = entry.date;
            // parse relative time in date
            try {
                // A nonzero dateMillis is shown relative to now, to the second and abbreviated, so
                // an entry from two hours ago gets a short two-hours-ago form. A zero value falls
                // back to DateFormatter on the raw date string, kept only when its result is
                // non-empty. Any exception leaves the raw date.
                if (entry.dateMillis != 0L) {
                    CharSequence s = DateUtils.getRelativeTimeSpanString(
                            entry.dateMillis,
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
            // check thumbnail
            try {
                // With no thumbUrl a fixed fallback URL is loaded and the cover is hidden. The
                // drawable id from getPlaceholderImage serves as both placeholder and error image.
                // An exception here also hides the cover.
                String url = TextUtils.isEmpty(entry.thumbUrl) ? "https://dummy.website/dfake.jpg" : entry.thumbUrl;
                int size = ActivityHelper.getPlaceholderImage(context);
                Glide.with(context).load(url).placeholder(size).error(size).into(thumbnail);
                if (TextUtils.isEmpty(entry.thumbUrl)) {
                    thumbCover.setVisibility(View.GONE);
                } else {
                    thumbCover.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                thumbCover.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // getBindingAdapterPosition returns NO_POSITION while the row is being removed or
            // rebound, and such taps are dropped.
            if (listener != null && entries != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Entry data = entries.get(getBindingAdapterPosition());
                EntryDetailFragment fragment = (EntryDetailFragment) listener;
                if (data != null) {
                    // An isOpenInBrowser value of 1 opens the URL. When the remote flag is on it
                    // goes to the in-app browser under the b_url key; otherwise it goes through
                    // ActivityHelper.openUrl. Then TargetValueRunnable gets the fragment, the
                    // entry and 25 on its own one-thread executor.
                    if (data.isOpenInBrowser == 1) {
                        if (RemoteConfig.isUseCustomWebview()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("b_url", data.url);
                            ActivityHelper.openInAppBrowser(fragment.requireActivity(), bundle);
                        } else {
                            ActivityHelper.openUrl(fragment.requireActivity(), data.url);
                        }
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Executors.newFixedThreadPool(3);
                        new Handler(Looper.getMainLooper());
                        executor.execute(new TargetValueRunnable(fragment, data, 25));
                        // The queued task still runs; the thread then ends.
                        executor.shutdown();
                    } else {
                        // Otherwise the entry's id, title, thumbnail and URL travel as the
                        // i_bundle extra to a new EntryDetailActivity in single layout. The intent
                        // also carries the fragment's isGoHome flag and whether an interstitial is
                        // ready. That readiness is read before the activity starts and before the
                        // interstitial is shown.
                        Bundle bundle = new Bundle();
                        bundle.putInt("entry_id", data.id);
                        bundle.putString("title", data.title);
                        bundle.putString("thumb_url", data.thumbUrl);
                        bundle.putString("b_url", data.url);
                        Intent intent = new Intent(fragment.requireContext(), EntryDetailActivity.class);
                        intent.putExtra("is_single_layout", true);
                        intent.putExtra("is_go_home", fragment.isGoHome);
                        intent.putExtra("is_interstitial_loaded", fragment.isInterstitialReady(fragment.requireActivity()));
                        intent.putExtra("i_bundle", bundle);
                        fragment.startActivity(intent);
                        fragment.showInterstitial(fragment.requireActivity());
                    }
                    // Runs on both branches, after the browser or new screen is launched, but only
                    // when the entry was non-null; requireActivity throws if the fragment is no
                    // longer attached.
                    fragment.requireActivity().finish();
                }
            }
        }
    }
}
