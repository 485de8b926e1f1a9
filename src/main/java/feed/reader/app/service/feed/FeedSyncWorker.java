/*
 * Refreshes either one feed or every feed of one category, as the input data chooses, by reusing
 * FeedPeriodicSyncWorker's per-feed sync. Matching feeds are picked from the app component's feed
 * list and fetched one after another over a single HTTP client. After the loop, the refreshed flag
 * for that feed or category is set in AppPrefs.
 */
package feed.reader.app.service.feed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;

import ads.AppPrefs;
import ads.HttpUtils2;
import core.AppComponent;
import feed.reader.app.MyApplication;
import model.Feed;
import okhttp3.OkHttpClient;

/**
 * The refresh of one list: input feed_id, or cat_id with is_category for every feed of that
 * category. Each feed is fetched and stored as FeedPeriodicSyncWorker does it for one feed.
 */
public class FeedSyncWorker extends Worker {
    private final WorkerParameters params;

    public FeedSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.params = params;
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        AppComponent component = ((MyApplication) context).getAppComponent();
        // With is_category false and no feed_id, feedId is 0, so only a feed whose id is 0 would
        // match.
        boolean isCategory = getInputData().getBoolean("is_category", false);
        int catId = getInputData().getInt("cat_id", 0);
        int feedId = getInputData().getInt("feed_id", 0);
        List<Feed> feeds = new ArrayList<>();
        for (Feed feed : component.getFeeds()) {
            if (isCategory ? feed.categoryId == catId : feed.id == feedId) {
                feeds.add(feed);
            }
        }
        // No matching feed means a failure result, and no refreshed flag is set.
        if (feeds.isEmpty()) {
            return Result.failure();
        }
        // A second worker built from the same parameters only to reach its sync methods; it is not
        // enqueued.
        FeedPeriodicSyncWorker sync = new FeedPeriodicSyncWorker(context, params);
        OkHttpClient client = HttpUtils2.createClient(15, 20);
        for (Feed feed : feeds) {
            try {
                // A null result and any exception both fall back to syncFeedFallback, so one
                // feed's failure does not stop the rest.
                if (sync.syncFeed(component, client, feed) == null) {
                    sync.syncFeedFallback(component, feed);
                }
            } catch (Exception e) {
                sync.syncFeedFallback(component, feed);
            }
        }
        // The flag is set after the loop whatever each feed's outcome was.
        if (isCategory) {
            AppPrefs.setCategoryRefreshed(context, catId, true);
        } else {
            AppPrefs.setFeedRefreshed(context, feedId, true);
        }
        return Result.success();
    }
}
